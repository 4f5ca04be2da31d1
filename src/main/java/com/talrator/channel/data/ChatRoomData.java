/*
 * One chat room character, holding an avatar address, greeting, title and a numeric heat value,
 * with plain getters and setters.
 */
package com.talrator.channel.data;

/**
 * 聊天室角色
 */
public class ChatRoomData {

    private String avatar;
    private String greeting;
    private String title;
    /**
     * The heat value is stored as a double, so ChatRoomAdapter prints it with a decimal part.
     */
    private double hot;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getHot() {
        return hot;
    }

    public void setHot(double hot) {
        this.hot = hot;
    }
}
