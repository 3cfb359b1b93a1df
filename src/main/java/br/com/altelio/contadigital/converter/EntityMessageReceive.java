/*
 * Gson deserializer that never yields a value: every call throws NullResponseException(0), so
 * parsing any type it is registered for fails.
 */
package br.com.altelio.contadigital.converter;

import app.errors.NullResponseException;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class EntityMessageReceive<TModel>  implements JsonDeserializer<TModel> {

    @Override
    public final TModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        throw new NullResponseException(0);
    }
}
