/*
 * Measures download speed by streaming a test file over HTTP on an IO coroutine and showing live
 * Mbps and progress on the main thread. The start button calls runSpeedTest, which tries each URL
 * in testUrls in order through downloadTestFile until one returns true, then posts a final status.
 * While a download runs, each read of the stream recomputes speed and progress and hands them to
 * updateUi on the main thread. The isTesting flag blocks a second test from starting while one is
 * running, and onDestroy cancels the job held in testJob.
 */
package com.telridex.foxiptvplayer.activity.tools

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.telridex.foxiptvplayer.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

class SpeedTestActivity : AppCompatActivity() {

    private lateinit var speedValueView: TextView
    private lateinit var statusView: TextView
    private lateinit var progressBar: ProgressBar
    private lateinit var btnStartTest: Button

    /**
     * Kept so that onDestroy can cancel the test; the coroutine scope is created per test and is
     * not tied to the activity lifecycle.
     */
    private var testJob: Job? = null
    /**
     * Only written on the main thread, in runSpeedTest and in the final withContext block, so the
     * button check and the guard in runSpeedTest see a consistent value.
     */
    private var isTesting = false

    // HTTP client with connect and read timeouts for the speed test
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .build()

    // Test download URLs
    private val testUrls = listOf(
        "https://fsn1-speed.hetzner.com/100MB.bin",
        "https://speed.hetzner.de/100MB.bin",
        "http://speedtest.tele2.net/100MB.zip"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_speed_test)

        // Keep the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Immersive mode
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )

        // Hide the action bar
        supportActionBar?.hide()

        // Initialize Views
        speedValueView = findViewById(R.id.tvSpeedValue)
        statusView = findViewById(R.id.tvStatus)
        progressBar = findViewById(R.id.progressBarSpeed)
        btnStartTest = findViewById(R.id.btnStartTest)

        findViewById<Button>(R.id.btnBack).setOnClickListener { finish() }

        btnStartTest.setOnClickListener {
            if (!isTesting) runSpeedTest()
        }
    }

    private fun runSpeedTest() {
        if (isTesting) return
        isTesting = true

        speedValueView.text = "0.0 Mbps"
        progressBar.progress = 0
        statusView.text = "Starting download test..."

        testJob = CoroutineScope(Dispatchers.IO).launch {
            var successfulDownload = false

            // Try each server until one download succeeds
            for (url in testUrls) {
                // A false result means a non-2xx reply, a missing body or a caught exception, and
                // the loop then tries the next URL; if every URL fails, successfulDownload stays
                // false.
                successfulDownload = downloadTestFile(url)
                if (successfulDownload) break
            }

            withContext(Dispatchers.Main) {
                if (successfulDownload) {
                    statusView.text = "Test Completed"
                } else {
                    statusView.text = "Test Failed. Please check your connection."
                    speedValueView.text = "Error"
                }
                // Cleared only after the final status is shown, so the button stays inert until
                // the last UI update.
                isTesting = false
            }
        }
    }

    suspend fun downloadTestFile(url: String): Boolean {
        return try {
            val request = Request.Builder().url(url).build()
            // The use block closes the response on every exit, including the early return false
            // lines that leave downloadTestFile directly.
            httpClient.newCall(request).execute().use { response ->
                if (!response.isSuccessful) return false
                val body = response.body ?: return false

                // Content length, used for the progress calculation
                val contentLength = body.contentLength()
                val startTime = System.currentTimeMillis()
                var totalBytesRead = 0L

                val source = body.source()
                val buffer = ByteArray(16384)
                var bytesRead: Int

                // The also block stores each read count before the comparison; -1 marks the end of
                // the stream.
                while (source.read(buffer).also { bytesRead = it } != -1) {
                    totalBytesRead += bytesRead

                    val endTime = System.currentTimeMillis()
                    val durationInSeconds = (endTime - startTime) / 1000f

                    // Skips updates in the first millisecond, when the duration is still zero and
                    // the speed division would be meaningless.
                    if (durationInSeconds > 0) {
                        // Bits over elapsed time in units of 1,048,576 bits: 5,242,880 bytes after
                        // 2 s gives 8 × 5,242,880 / (2 × 1,048,576) = 20.0 Mbps.
                        val speedMbps = 8f * totalBytesRead.toFloat() / (durationInSeconds * 1024f * 1024f)

                        // Calculate progress: if contentLength is unknown, use time-based progress
                        val progress = if (contentLength > 0) {
                            ((totalBytesRead.toFloat() / contentLength) * 100).toInt()
                        } else {
                            // Fallback: show progress based on a 10-second max test
                            ((durationInSeconds / 10f) * 100).toInt()
                        }

                        withContext(Dispatchers.Main) {
                            updateUi(speedMbps, progress.coerceAtMost(100))
                        }
                    }

                    // Stop after 10 seconds or 30 MB downloaded
                    if (durationInSeconds >= 10 || totalBytesRead >= 30 * 1024 * 1024) break
                }
                // Reached both when the stream ends and when the limit above stops reading.
                true
            }
        } catch (e: Exception) {
            // Any network or parse error returns false, so the caller moves on to the next URL.
            // A cancelled test (the screen is gone) ends instead.
            if (e is CancellationException) throw e
            false
        }
    }

    private fun updateUi(speed: Float, progress: Int) {
        // Formats with the default locale, so the decimal separator can be a comma on some
        // devices.
        speedValueView.text = String.format("%.1f Mbps", speed)
        progressBar.progress = progress
        statusView.text = "Testing... Please wait"
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the coroutine from posting further UI updates to the finished activity.
        testJob?.cancel()
    }
}
