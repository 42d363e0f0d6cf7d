/*
 * Serializes a session to JSON in three steps: convert it to a response model, pass that through
 * an event mapper, then serialize the mapped result.
 */
package app.serialize;

import app.pool.Session;
import app.serializer.EventMapper;

import conversion.Converter;

import model.ResponseModel;

import org.json.JSONException;

import kotlin.jvm.internal.Intrinsics;

import serialization.Serializer;

public final class ModelJsonSerializer implements Serializer {
    public final Converter<Session, ResponseModel> modelConverter;
    public final EventMapper<ResponseModel> entityFilter;
    public final Serializer<ResponseModel> jsonSerializer;

    public ModelJsonSerializer(SessionResponseConverter modelConverter, ResponseEventMapper entityFilter, ResponseJsonSerializer jsonSerializer) {
        this.modelConverter = modelConverter;
        this.entityFilter = entityFilter;
        this.jsonSerializer = jsonSerializer;
    }

    @Override
    public final String serialize(Object o) throws JSONException {
        // Anything other than a Session fails the cast, and a null session fails the not-null
        // check.
        Session session = (Session)o;
        Intrinsics.checkNotNullParameter(session, "model");
        ResponseModel responseModel = modelConverter.convert(session);
        ResponseModel entity = entityFilter.map(responseModel);
        // A null from the mapper drops the session, so serialize returns null instead of a JSON
        // string.
        if (entity == null) {
            return null;
        } else {
            return jsonSerializer.serialize(entity);
        }
    }
}
