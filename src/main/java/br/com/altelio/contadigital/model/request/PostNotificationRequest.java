/*
 * Request body holding a list of notification ids, which callers fill by adding to the list
 * returned by the getter.
 */
package br.com.altelio.contadigital.model.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class PostNotificationRequest {
    @SerializedName("NotificationsIds")
    private ArrayList<Integer> NotificationsIds;

    public PostNotificationRequest() {
        this(null);
    }

    /**
     * Always starts with a new empty list, so the getter never returns null and an unfilled
     * request serializes as an empty array.
     */
    public PostNotificationRequest(Object obj) {
        ArrayList<Integer> arrayList = new ArrayList<>();
        this.NotificationsIds = arrayList;
    }

    /**
     * Returns the live list, not a copy, so adding ids through it changes what is serialized.
     */
    public final ArrayList<Integer> getNotificationsIds() {
        return this.NotificationsIds;
    }
}
