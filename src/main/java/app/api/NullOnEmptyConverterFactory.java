/*
 * Retrofit converter factory that returns null for a response body whose length is exactly 0 and
 * passes any other body to the next converter registered after it. OkHttp reports -1 for a body of
 * unknown length, so such a body is still converted.
 */
package app.api;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class NullOnEmptyConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return body -> {
            if (body.contentLength() == 0) {
                return null;
            }
            return delegate.convert(body);
        };
    }
}
