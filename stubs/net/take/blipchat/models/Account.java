// Stand-in for the chat library's user account (net.take:blip-chat, which no registry serves):
// holds what the app tells the chat about the logged-in user.
package net.take.blipchat.models;

import java.util.Map;

public class Account {
    public String name;
    public String nickname;
    public String document;
    public Map<String, String> extras;

    public void setName(String name) { this.name = name; }

    public void setNickname(String nickname) { this.nickname = nickname; }

    public void setDocument(String document) { this.document = document; }

    public void setExtras(Map<String, String> extras) { this.extras = extras; }
}
