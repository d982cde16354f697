/*
 * OkHttp interceptor that asks for gzip on every request. For a valid response with a body whose
 * Content-Encoding is gzip, it decompresses the body as UTF-8 text and returns a copy carrying
 * that text, with the Content-Encoding header removed. Other responses pass through as received.
 */
package unnamed;

import android.text.TextUtils;

import com.zzxy.httplibrary.HttpResponseUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class GzipResponseInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request=chain.request();
        // Setting Accept-Encoding by hand turns off OkHttp's own transparent gunzip, which is why
        // this interceptor decompresses the body itself.
        Request compressedRequest=request.newBuilder().header("Accept-Encoding","gzip").build();
        Response response=chain.proceed(compressedRequest);
        if(HttpResponseUtils.isValid(response))
            if(null!=response.body()) {
                String encoding = response.header("Content-Encoding");
                //若contentEncoding为"gzip"表示内容使用了 gzip压缩
                if ("gzip".equalsIgnoreCase(encoding)) {
                    String jsonData = GzipUtils.decompress(response.body().bytes() , "UTF-8");
                    if (!TextUtils.isEmpty(jsonData)) {
                        // The rebuilt body keeps the original content type.
                        ResponseBody responseBody = ResponseBody.create(
                                response.body().contentType(), jsonData);
                        return response.newBuilder()
                                .body(responseBody)//body替换
                                .removeHeader("Content-Encoding")//移除Header的Content-Encoding属性
                                .build();
                    }
                    return response;
                }
            }
        return response;
    }
}
