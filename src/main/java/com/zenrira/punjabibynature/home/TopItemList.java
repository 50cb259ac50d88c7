/*
 * Supplies topic titles and image ids from the TestTopics arrays. getInstance creates a
 * process-wide instance on its first call, and setInstance can replace it. A position at or past
 * the title count gives a null title and image 0 instead of throwing. A negative position still
 * throws.
 */
package com.zenrira.punjabibynature.home;

/**
 * The first outlet's topics: the Titles and ImageIds tables instead of the second outlet's.
 */
public class TopItemList extends TopicList {
    private static final long serialVersionUID = 1L;

    public TopItemList(String sampleText) {
        super(sampleText);
    }

    @Override
    public int getNumTopics() {
        return TestTopics.Titles.length;
    }

    @Override
    public String getTopicTitle(int pos) {
        return pos < TestTopics.Titles.length ? TestTopics.Titles[pos] : null;
    }

    @Override
    public int getTopicImage(int pos) {
        // The bound checks the length of Titles, so ImageIds needs at least as many entries.
        return pos < TestTopics.Titles.length ? TestTopics.ImageIds[pos] : 0;
    }

    public static TopItemList SharedInstance = null;

    public static TopItemList getInstance() {
        if (SharedInstance == null) {
            SharedInstance = new TopItemList(null);
        }
        return SharedInstance;
    }

    public static void setInstance(TopItemList tlist) {
        SharedInstance = tlist;
    }
}
