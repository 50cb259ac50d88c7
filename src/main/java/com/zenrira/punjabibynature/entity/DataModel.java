/*
 * Contract for reading and replacing the current UserInfo.
 */
package com.zenrira.punjabibynature.entity;

public interface DataModel {
    public UserInfo getUserInfo();

    public void setUserInfo(UserInfo userInfo);

}
