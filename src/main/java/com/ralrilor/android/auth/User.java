package com.ralrilor.android.auth;

import com.ralrilor.android.model.UserKnowledge;

import java.io.Serializable;

/**
 * The signed-in user's display name and photo url, with the knowledge UserStorage adds.
 * Serializable because it is passed as an Intent extra.
 */
public class User implements Serializable {

    private final String name;
    private final String photo;
    private UserKnowledge userKnowledge;

    public User(String name, String photo) {
        this.name = name;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public UserKnowledge getUserKnowledge() {
        return userKnowledge;
    }

    public void setUserKnowledge(UserKnowledge userKnowledge) {
        this.userKnowledge = userKnowledge;
    }
}
