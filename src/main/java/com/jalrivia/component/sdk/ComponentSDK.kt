/*
 * Decides on a background thread whether the calling component may run, by combining the OS
 * license from the local license service with the component's registration from a cloud service.
 * The outcome is published through isValid and invalidMessage. init must be called first: it
 * stores the host, port, name and key that load, producer and license all read. Each request
 * resolves the license host the same way: a blank host falls back to defaultHostContainer only
 * inside a container, and otherwise throws. The optional callback runs on the load thread once the
 * outcome has been set.
 */
package com.jalrivia.component.sdk

import com.google.gson.Gson
import com.jalrivia.kotlin.common.HttpMethod
import com.jalrivia.kotlin.common.http
import com.jalrivia.kotlin.common.httpGet
import kotlin.concurrent.thread

/**
 * 组件 SDK，说明：
 *
 * 该 SDK 用于在组件中引入，组件加载时会读取 OS 该组件的状态
 * 如果读取失败/未授权/未注册等，则会读取不到数据，导致 `isValid=false`，并且设置 `invalidMessage`
 * 该数据可一直保存，通过`ComponentSDK.isValid` 标示读取，可知是否可用
 *
 */
object ComponentSDK {
    /**
     * Holds the OS license parsed from the local read endpoint. It is null when the response is
     * missing or empty, because that response becomes "" and Gson yields null for it.
     */
    @Volatile
    private var licInfo: LicenseData? = null
    @Volatile
    private var compInfo: ResultComponentRegister? = null

    /**
     * Host and port default to the same values as defaultHostContainer, so callers that keep the
     * defaults reach the same service.
     */
    @Volatile
    private var licHost = "isc-license-service"
    @Volatile
    private var licPort = 9013

    /**
     * Name and key are set by init and inserted unescaped into every JSON body and into the cloud
     * query string.
     */
    private var componentName = ""
    private var componentKey = ""

    /**
     * Starts false, so any read before load finishes reports the component as invalid.
     */
    private var _isValid: Boolean = false
    @JvmStatic
    val isValid: Boolean
        get() = _isValid
    private var _invalidMessage = ""
    @JvmStatic
    val invalidMessage: String
        get() = _invalidMessage

    /**
     * Returns as soon as load has started its thread, so isValid is only meaningful once the
     * callback has run.
     */
    @JvmOverloads
    @JvmStatic
    fun  init(compName: String, compKey: String, defHost: String = "isc-license-service", defPort: Int = 9013, callback: () -> Unit = {}) {
        licHost = defHost
        licPort = defPort
        componentName = compName
        componentKey = compKey
        load(callback)
    }

    /**
     * Sends a synchronous POST on the caller's thread on every access, with no caching. It yields
     * null when the body is empty.
     */
    @JvmStatic
    val producer: ComponentProducer?
        get() {
            val env = if (licHost == "")
                if (Env.inContainer) defaultHostContainer
                else throw RuntimeException("No host and port defined for access LICENSE.")
            else EnvHost(this.licHost, this.licPort)

            val urlLic = "http://${env.host}:${env.port}/api/core/license/component/producer"
            val ret = http {
                url = urlLic

                method = HttpMethod.POST
                mimeType = "application/json"
                data = "{\"compName\":\"$componentName\", \"compKey\":\"$componentKey\"}"
            } ?: ""

            return Gson().fromJson(ret, ResultComponentProducer::class.java)?.data
        }

    /**
     * Follows the same request pattern as producer, but uses the license endpoint and its result
     * type.
     */
    @JvmStatic
    val license: ComponentLicense?
        get() {
            val env = if (licHost == "")
                if (Env.inContainer) defaultHostContainer
                else throw RuntimeException("No host and port defined for access LICENSE.")
            else EnvHost(this.licHost, this.licPort)

            val urlLic = "http://${env.host}:${env.port}/api/core/license/component/license"
            val ret = http {
                url = urlLic

                method = HttpMethod.POST
                mimeType = "application/json"
                data = "{\"compName\":\"$componentName\", \"compKey\":\"$componentKey\"}"
            } ?: ""

            return Gson().fromJson(ret, ResultComponentLicense::class.java)?.data
        }

    /**
     * Returns the started Thread. Each failure branch sets the outcome, calls the callback and
     * stops, so later checks never overwrite an earlier failure.
     */
    private fun load(callback: () -> Unit) = thread {
            val env = if (licHost == "")
                if (Env.inContainer) defaultHostContainer
                else throw RuntimeException("No host and port defined for access LICENSE.")
            else EnvHost(this.licHost, this.licPort)

            val urlLic = "http://${env.host}:${env.port}/api/core/license/read"
            val ret = httpGet(urlLic) ?: ""
            licInfo = Gson().fromJson(ret, LicenseData::class.java)

            // The registration is fetched from a fixed cloud address that does not depend on
            // licHost.
            val urlComp = "http://license.vendor.example:9990/api/license/cloud/component/one2?compName=${componentName}&compKey=${componentKey}"
            val ret2 = httpGet(urlComp) ?: ""
            compInfo = Gson().fromJson(ret2, ResultComponentRegister::class.java)
            // The checks run in this order: cloud reply parsed, reply has data, reply code is 200,
            // OS license present.
            if (compInfo == null) {
                _isValid = false
                _invalidMessage = "无法顺利请求云端服务器"
                callback()
                return@thread
            }
            if (compInfo!!.data == null) {
                _isValid = false
                // An empty cloud message is replaced by a default text so invalidMessage is never
                // blank on this path.
                _invalidMessage = if (compInfo!!.message == "") "无法从云端获取数据" else compInfo!!.message
                callback()
                return@thread
            }

            if (compInfo!!.code != 200) {
                _isValid = false
                _invalidMessage = compInfo!!.message
                callback()
                return@thread
            }

            if (licInfo == null) {
                _isValid = false
                _invalidMessage = "OS 未授权"
                callback()
                return@thread
            }
            // An exact match on both enterprise and contact makes the component valid directly.
            // Any mismatch, for example enterpriseName "A" against producerCompany "B", hands the
            // decision to the local component/valid endpoint.
            if (licInfo!!.customer.enterpriseName != compInfo!!.data!!.producerCompany
                || licInfo!!.customer.contactName != compInfo!!.data!!.producerContact) {

                val urlCompValid = "http://${env.host}:${env.port}/api/core/license/component/valid"
                val ret3 = http {
                    url = urlCompValid

                    method = HttpMethod.POST
                    mimeType = "application/json"
                    data = "{\"compName\":\"$componentName\", \"compKey\":\"$componentKey\"}"
                } ?: ""
                val r = Gson().fromJson(ret3, ResultComponentLicensed::class.java)
                // Only code 200 counts as valid, and the server message is kept even on success.
                if (r.code == 200) {
                    _isValid = true
                    _invalidMessage = r.message
                } else {
                    _isValid = false
                    _invalidMessage = if (r.message == "") "未能获取到组件状态" else r.message
                }
                callback()
                return@thread
            }

            // Reached only when both customer fields equal the registered producer fields.
            _isValid = true
            _invalidMessage = ""

            callback()
        }

}
