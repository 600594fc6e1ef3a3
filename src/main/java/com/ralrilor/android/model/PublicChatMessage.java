/*
 * Carries one public chat message with its sender's name, level and photo, a photo flag and the
 * send time in milliseconds, with value equality over all six fields.
 */
package com.ralrilor.android.model;

public class PublicChatMessage {
    public String content;
    public boolean isPhoto;
    public String userName;
    public int userLevel;
    public String userPhoto;
    public long sendTimeMillis;

    /**
     * Leaves every field at its default (null, false, 0) for callers that fill the public fields
     * afterwards.
     */
    public PublicChatMessage() {
    }

    public PublicChatMessage(String content,
                             boolean isPhoto,
                             String userName,
                             int userLevel,
                             String userPhoto,
                             long sendTimeMillis) {
        this.content = content;
        this.isPhoto = isPhoto;
        this.userName = userName;
        this.userLevel = userLevel;
        this.userPhoto = userPhoto;
        this.sendTimeMillis = sendTimeMillis;
    }

    /**
     * content and userName must be non-null here; userPhoto may be null on either side, and two
     * null photos match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PublicChatMessage that = (PublicChatMessage) o;

        if (isPhoto != that.isPhoto) return false;
        if (userLevel != that.userLevel) return false;
        if (sendTimeMillis != that.sendTimeMillis) return false;
        if (!content.equals(that.content)) return false;
        if (!userName.equals(that.userName)) return false;
        return !(userPhoto != null ? !userPhoto.equals(that.userPhoto) : that.userPhoto != null);

    }

    /**
     * Mixes the fields in the same order as equals with factor 31. The long time is folded to int
     * by XOR of its high and low 32 bits, so 2^32 + 5 gives 1 ^ 5 = 4.
     */
    @Override
    public int hashCode() {
        int result = content.hashCode();
        result = 31 * result + (isPhoto ? 1 : 0);
        result = 31 * result + userName.hashCode();
        result = 31 * result + userLevel;
        result = 31 * result + (userPhoto != null ? userPhoto.hashCode() : 0);
        result = 31 * result + (int) (sendTimeMillis ^ (sendTimeMillis >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "PublicChatMessage{" +
                "content='" + content + '\'' +
                ", isPhoto=" + isPhoto +
                ", userName='" + userName + '\'' +
                ", userLevel=" + userLevel +
                ", userPhoto='" + userPhoto + '\'' +
                ", sendTimeMillis=" + sendTimeMillis +
                '}';
    }
}
