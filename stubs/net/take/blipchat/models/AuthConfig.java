// Stand-in for the chat library's authentication settings (net.take:blip-chat, which no registry
// serves): the user's identity in the chat.
package net.take.blipchat.models;

public class AuthConfig {
    public final String identity;

    public AuthConfig(String identity) { this.identity = identity; }
}
