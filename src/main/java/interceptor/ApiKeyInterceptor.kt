package interceptor

import okhttp3.Interceptor
import okhttp3.Response
import weather.widget.radar.storm.live.local.temperature.forecast.utils.ApiConfig

/** Sends the configured API key as the appid of every call. */
class ApiKeyInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.newBuilder().setQueryParameter("appid", ApiConfig.apiKey).build()
        return chain.proceed(request.newBuilder().url(url).build())
    }
}
