/*
 * Holds a session id and a list of analytics events, and supplies a Gson serializer that turns one
 * event into a flat JSON object holding its name and its properties.
 */
package co.galtalor.sdk.metrics.domain.entities

import app.analytics.AnalyticsEvent

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

class BehaviorMetricsBody(

    private var sessionId: String,

    private var events: List<AnalyticsEvent>
)
{

    /**
     * Writes "name" first, then each property as a top-level field; a property that is itself
     * keyed "name" replaces the event name, since addProperty overwrites an existing key.
     */
    object GaltalorEventSerializer : JsonSerializer<AnalyticsEvent> {
        @Override
        override fun serialize(
            src: AnalyticsEvent, typeOfSrc: Type,
            context: JsonSerializationContext?
        ): JsonElement {
            val srcObj: AnalyticsEvent = src
            val obj = JsonObject()
            obj.addProperty("name", srcObj.name)
            srcObj.properties.forEach {
                // The session id is not sent as an event property
                if (it.key == "sessionId") {
                    return@forEach
                }
                // Only String, Boolean, Int and Long values are written; any other value, for
                // example a Double or a nested map, is silently dropped along with its key.
                when (it.value) {
                    is String -> obj.addProperty(it.key, it.value as String)
                    is Boolean -> obj.addProperty(it.key, it.value as Boolean)
                    is Int -> obj.addProperty(it.key, it.value as Int)
                    is Long -> obj.addProperty(it.key, it.value as Long)
                    else -> {

                    }
                }
            }
            return obj
        }
    }

}
