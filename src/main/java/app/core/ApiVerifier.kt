/*
 * Sends a verification request for an app key and hands the outcome to a listener. verify builds
 * the request body, takes a region and a hashed subdomain from the key, puts them into an endpoint
 * URL template chosen by the current environment, and enqueues the call on the network client.
 * VerifyCallback then routes the reply to onError, onSuccess or onFailure. The shared
 * TimelineManager and its EndpointConfig are created here on first use if absent.
 */
package app.core

import device.DeviceInfo2
import runtime.Environment
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject
import zh.B_2
import zh.D_2
import zh.e_2
import zh.f_2
import zh.s_2

class ApiVerifier(
    val network: Network,
) : FeedTabType {

    override fun verify(
        verificationResponse: VerificationListener, builder: s_2.a_2, appKey: String,
    ) {
        val requestBody = builder.c()
        val callback = VerifyCallback(verificationResponse)
        val parser = AppKeyParser(appKey)
        // The shared manager is created on first use so the endpoint lookup below has an instance
        // to read.
        if (TimelineManager.instance == null) {
            TimelineManager.instance = TimelineManager(Environment.holder.get(), DeviceInfo2.holder.get())
        }
        val manager = TimelineManager.instance!!
        var endpoints = manager.endpoints
        // The endpoint configuration is built once and stored on the manager, so later calls reuse
        // it.
        if (endpoints == null) {
            endpoints = EndpointConfig(BuildEnvironment())
            manager.endpoints = endpoints
        }
        val region = parser.region
        val subDomain = parser.subDomain
        val environmentIndex = endpoints.environment.index()
        // Uses the "production" template when the current environment key has no URL; the !!
        // throws if neither is present.
        val template = (endpoints.urls[ServerEnvironments.keyFor(environmentIndex)] ?: endpoints.urls["production"])!!
        // A blank region, as from the key "abc-", becomes "us".
        val regionValue = if (region.isBlank()) "us" else region
        // For "abc-eu" the region placeholder becomes "eu" and the subdomain placeholder the first
        // ten hex characters of SHA-256 of "abc-eu".
        val url = template.replace(endpoints.regionPlaceholder, regionValue)
            .replace(endpoints.subDomainPlaceholder, subDomain)
        val request = B_2.a_2().j(url).g(requestBody).b()
        // writes the request body into a throwaway buffer
        val buffer = Oh.e_2()
        request.a()?.writeTo(buffer)
        // The call runs asynchronously, and its results arrive through VerifyCallback.
        network.client.a(request).f0(callback)
    }

    class VerifyCallback(val verificationResponse: VerificationListener) : f_2 {
        /**
         * Transport failures go straight to onError, with no response to inspect.
         */
        override fun a(call: e_2, e: IOException) {
            verificationResponse.onError(e)
        }

        override fun b(call: e_2, response: D_2) {
            var jsonObject: JSONObject? = null
            try {
                if (response.b() != null) {
                    jsonObject = JSONObject(response.b()!!.s())
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                ErrorReporter.report(
                    "[#status#] #method#".replace("#method#", "ApiServiceImpl -> Verify():").replace("#status#", "FAIL"),
                    hashMapOf("site_of_error" to "try { }", "reason" to e.message)
                )
            }
            // Success needs both parsed JSON and status 200; a 200 with a bad body, or any other
            // status, goes to onFailure.
            if (jsonObject != null && response.k() == 200) {
                verificationResponse.onSuccess(jsonObject, response.y0(), response.w0())
            } else {
                verificationResponse.onFailure(response)
            }
        }
    }

}
