/*
 * Builds an SSO login request from the deep link's query fields and hands it to the presenter
 * inherited from SsoBaseCommand. buildPayload fills one JSONObject step by step. The helpers share
 * one field map and remove the fields they consume from it.
 */
package app.deeplink

import androidx.fragment.app.FragmentActivity
import device.DeviceInfoProvider
import org.json.JSONObject
import java.net.URLDecoder

class SsoLoginCommand(activity: FragmentActivity?, action: String?) : SsoBaseCommand(activity, action) {

    private fun addDeviceId(json: JSONObject) {
        json.put("deviceId", DeviceInfoProvider.instance().deviceId())
    }

    private fun addInfo(json: JSONObject, actionFields: MutableMap<String, Any?>) {
        val info = JSONObject()
        val keys = actionFields.keys

        for (key in keys) {
            info.put(key, actionFields[key])
        }

        json.put("info", info)
    }

    private fun addLoginType(json: JSONObject, actionFields: MutableMap<String, Any?>) {
        // The value is removed so it is not copied into info, and it is URL-decoded, e.g. "a%2Fb"
        // becomes "a/b". A missing value is put as null, and JSONObject stores no key for a null
        // value.
        val loginType = actionFields.remove("loginType") as String?

        json.put("loginType", loginType?.let { URLDecoder.decode(it, "UTF-8") })
    }

    private fun addPayload(json: JSONObject) {
        val payload = JSONObject()

        val deviceId = DeviceInfoProvider.instance().deviceId()
        payload.put("deviceId", deviceId)

        // bundleId is the app's own package name, read through PackageManager.
        val context = activity.applicationContext
        val pm = context.packageManager
        val packageInfo = pm.getPackageInfo(context.packageName, 0)

        payload.put("bundleId", packageInfo.packageName)

        json.put("payload", payload)
    }

    private fun buildPayload(): JSONObject {
        val json = JSONObject()
        val actionFields = actionFieldsFromQuery

        // Order matters: loginType, username and password leave the map before addInfo copies what
        // remains. A query holding those three plus lang therefore yields an info object with only
        // lang.
        addLoginType(json, actionFields)
        addCredentials(json, actionFields)
        addInfo(json, actionFields)
        addDeviceId(json)
        addPayload(json)

        return json
    }

    private fun addCredentials(json: JSONObject, actionFields: MutableMap<String, Any?>) {
        val credentials = JSONObject()

        credentials.put("username", actionFields.remove("username"))
        credentials.put("password", actionFields.remove("password"))

        json.put("credentials", credentials)
    }

    override fun execute() {
        val json = buildPayload()
        ssoLoginPresenter.login(json)
    }
}
