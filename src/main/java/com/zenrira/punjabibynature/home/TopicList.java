/*
 * Serves category titles and images from the Vasant Kunj arrays in TestTopics by position, plus
 * one shared text for any position below the title count. Callers reach it through a static shared
 * instance, which is created on first use and can be replaced.
 */
package com.zenrira.punjabibynature.home;

import java.io.Serializable;

public class TopicList implements Serializable{

    private static final long serialVersionUID = 1L;

    String mSampleTopicText = "Topic text goes here.";

    public TopicList(String sampleText)
    {
        mSampleTopicText = sampleText;
    }

    public int getNumTopics()
    {
        return TestTopics.TitlesVasantkunj.length ;
    }

    public String getTopicTitle(int pos)
    {
        // A position at or beyond the title count gives null here and 0 in getTopicImage; a
        // negative position passes this check and throws ArrayIndexOutOfBoundsException in both.
        if (pos < TestTopics.TitlesVasantkunj.length )
        {
            return TestTopics.TitlesVasantkunj[pos];
        }
        else
        {
            return null;
        }
    }
    public int getTopicImage(int pos)
    {
        if (pos < TestTopics.TitlesVasantkunj.length )
        {
            return TestTopics.ImageVasantkunj[pos];
        }
        else
        {
            return 0;
        }
    }

    public String getTopicText(int pos)
    {
        if (pos < TestTopics.TitlesVasantkunj.length )
        {
            return mSampleTopicText;  // Return sample text. Could return a list of strings.
        }
        else
        {
            return null;
        }
    }


    /**
     * Being static, it is not part of the serialized form; getInstance creates one with null text
     * only while this is null, and setInstance can replace it.
     */
    public static TopicList SharedInstance = null;		// Shared instance, created lazily

    public static TopicList getInstance()
    {
        if (SharedInstance == null)
        {
            SharedInstance = new TopicList(null);
        }

        return SharedInstance;
    }

    public static void setInstance(TopicList tlist)
    {
        SharedInstance = tlist;
    }

}
