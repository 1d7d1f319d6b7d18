/*
 * Sells one in-app product through the Play Billing client and records ownership as a single
 * boolean in private preferences. On construction the client connects; on success it restores
 * ownership from subscription and in-app queries and posts the product's localized price to a
 * LiveData. createPurchase reconnects, re-queries the product details and launches the billing
 * flow unless the stored flag already says purchased. Results return through onPurchasesUpdated,
 * which acknowledges a new purchase, sets the flag, logs an analytics event and opens the main
 * activity. That stored flag, read by isPurchased, is the state every path shares.
 */
package weather.widget.radar.storm.live.local.temperature.forecast.utils

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.intent.IntentNavigator

class PurchaseService(private val context: Context) : PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Posted with postValue from the billing callback, so observers receive it on the main thread;
     * it stays empty until a query returns the matching SKU.
     */
    private val price:MutableLiveData<String> = MutableLiveData()

    private var updatePurchaseStatusUseCase: UpdatePurchaseStatusUseCase = UpdatePurchaseStatusUseCase(context)

    /**
     * Starts true and is reset to true on every purchase update; otherwise only setReady changes
     * it, and nothing in this class reads it besides isReady.
     */
    private var ready:Boolean = true

    /**
     * SupervisorJob keeps one failed launch from cancelling the others; the scope is never
     * cancelled here.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Registering this as listener routes every purchase result to onPurchasesUpdated; the
     * connection starts inside apply, during construction.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build().apply {
        startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Restore runs on its own IO scope, so it may finish before or after the price
                    // query below.
                    updatePurchaseStatusUseCase.restore(billingClient)
                    val skuDetailsParams = SkuDetailsParams.newBuilder()
                        .setSkusList(listOf(ApiConfig.getSkuId()))
                        .setType("inapp")
                        .build()
                    billingClient.querySkuDetailsAsync(skuDetailsParams) { _, skuDetailsList ->
                        skuDetailsList?.forEach { skuDetails ->
                            if (skuDetails.sku==ApiConfig.getSkuId()) {
                                price.postValue(skuDetails.price)
                            }
                        }
                    }
                }

            }

            // Nothing reconnects here, so after a disconnect the price and restore are not retried
            // until createPurchase opens its own connection.
            override fun onBillingServiceDisconnected() {

            }
        })
    }

    fun restorePurchases() {
        updatePurchaseStatusUseCase.restore(billingClient)
    }

    fun createPurchase(activity: Activity){
        scope.launch {
            // The stored flag blocks a second purchase; when true, no connection is made and no
            // flow launches.
            if (isPurchased()) return@launch
            // Each call opens a fresh connection; if setup fails, the flow never launches and the
            // caller gets no signal.
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        val skuId = ApiConfig.getSkuId()
                        val skuList = ArrayList<String>()
                        skuList.add(skuId)
                        val params = SkuDetailsParams.newBuilder()
                            .setSkusList(skuList)
                            .setType("inapp")
                        billingClient.querySkuDetailsAsync(params.build()) { _, skuDetailsList ->
                            skuDetailsList?.let { list ->
                                "4 $list"
                                list.forEach { skuDetails ->
                                    if (skuDetails.sku == skuId) {
                                        val flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build()
                                        // The returned result is ignored; the outcome arrives
                                        // later in onPurchasesUpdated.
                                        billingClient.launchBillingFlow(activity, flowParams)
                                    }
                                }
                            }
                        }
                    }
                }

                override fun onBillingServiceDisconnected() {}
            })
        }
    }

    /**
     * Only a PURCHASED, not yet acknowledged purchase causes any action; pending, unspecified or
     * already acknowledged ones change nothing.
     */
    private fun handlePurchase(purchase: Purchase) {
        "handlePurchase0: $purchase"
        if (purchase.purchaseState==Purchase.PurchaseState.PURCHASED) {
            "handlePurchase1: $purchase"
            if (!purchase.isAcknowledged) {
                "handlePurchase2: "  +purchase
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken).build()
                // The acknowledgement result goes to the empty onAcknowledgePurchaseResponse, so
                // the flag below is set without waiting for it to succeed.
                billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)

                updatePurchaseStatusUseCase.setPurchased(true)
                trackPurchaseSuccess()
            }else{
                "handlePurchase3: "  +purchase
            }
        }else if (purchase.purchaseState==Purchase.PurchaseState.PENDING) {
            "handlePurchase4: "  +purchase
        }else if (purchase.purchaseState==Purchase.PurchaseState.UNSPECIFIED_STATE) {
            "handlePurchase5: "  +purchase
        }
    }

    fun isReady(): Boolean {

        return ready
    }

    fun setReady(status:Boolean) {
        ready = status
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        "onPurchasesUpdated: $purchases"
        ready = true
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Only the first purchase in the list is handled; any others are ignored.
                purchases?.firstOrNull()?.let {
                    handlePurchase(it)
                }
            }
            // An already owned item is treated like a new purchase: flag set, event logged, main
            // activity opened.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                updatePurchaseStatusUseCase.setPurchased(true)
                trackPurchaseSuccess()
            }
        }
    }

    /**
     * Owns the "purchase_pref" file and its "purchase_key" boolean that isPurchased reads.
     */
    class UpdatePurchaseStatusUseCase(private val context: Context) {

        private var preferences: SharedPreferences =  context.getSharedPreferences("purchase_pref", Context.MODE_PRIVATE)

        private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

        fun getPreferences(): SharedPreferences {
            return preferences
        }

        fun restore(billingClient: BillingClient) {
            // queryPurchases is a blocking call, hence the IO dispatcher.
            scope.launch {
                // Subscriptions are checked first; any purchase in either list marks the app
                // purchased, and only both lists empty clears the flag.
                val subscriptionPurchases = billingClient.queryPurchases("subs")
                if (subscriptionPurchases.purchasesList?.isNotEmpty() == true) {
                    setPurchased(true)
                }else {
                    val purchaseResult = billingClient.queryPurchases("inapp")
                    "restore: ${purchaseResult.purchasesList}"
                    if (purchaseResult.purchasesList?.isNotEmpty() == true) {
                        setPurchased(true)
                    } else {
                        setPurchased(false)
                    }
                }
            }
        }

        fun setPurchased(isPurchased: Boolean) {
            // apply writes to disk asynchronously but updates memory at once, so isPurchased sees
            // the new value immediately.
            preferences.edit().putBoolean("purchase_key", isPurchased).apply()
        }
    }

    /**
     * Besides logging the analytics event, this also navigates to the main activity from the
     * stored context.
     */
    private fun trackPurchaseSuccess() {
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        val params = Bundle().apply {
            putString("message", "пользователь успешно купил Премиум версию - оплата прошла")
        }
        firebaseAnalytics.logEvent("purchase", params)

        IntentNavigator.openMainActivity(context)
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {}

    fun isPurchased(): Boolean {
        // Returns false when the key was never written.
        return updatePurchaseStatusUseCase.getPreferences().getBoolean("purchase_key", false)
    }

    fun getUpdatePurchaseStatusUseCase():UpdatePurchaseStatusUseCase = updatePurchaseStatusUseCase
    fun getBillingClient():BillingClient = billingClient

    fun getPrice():MutableLiveData<String> = price

}
