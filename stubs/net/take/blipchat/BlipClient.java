// Stand-in for the chat library's entry point (net.take:blip-chat, which no registry serves). The
// chat service can't be had here, so opening a thread tells the user the chat is unavailable.
package net.take.blipchat;

import android.content.Context;
import android.widget.Toast;

import net.take.blipchat.models.ChatOptions;

public final class BlipClient {
    private BlipClient() {}

    /** Opens the chat thread for the given app key; options is null for an anonymous user. */
    public static void openBlipThread(Context context, String appKey, ChatOptions options) {
        Toast.makeText(context, "Chat indisponível no momento.", Toast.LENGTH_LONG).show();
    }
}
