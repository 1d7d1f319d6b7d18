package weather.widget.radar.storm.live.local.temperature.forecast.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import weather.widget.radar.storm.live.local.temperature.forecast.R
import weather.widget.radar.storm.live.local.temperature.forecast.WeatherFlow
import weather.widget.radar.storm.live.local.temperature.forecast.basic.GeoActivity

/**
 * The premium offer: the price the store reports (PurchaseService.price) and a buy button. A
 * completed purchase takes the buyer to the forecast pages (PurchaseService.trackPurchaseSuccess).
 */
class PremiumActivity : GeoActivity() {

    override fun getContainerView(): View = findViewById(R.id.container)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)
        val purchaseService = WeatherFlow.purchaseService
        val priceText = findViewById<TextView>(R.id.priceText)
        purchaseService.getPrice().observe(this) { price -> priceText.text = price }
        findViewById<View>(R.id.buyButton).setOnClickListener { purchaseService.createPurchase(this) }
        findViewById<View>(R.id.closeButton).setOnClickListener { finish() }
    }
}
