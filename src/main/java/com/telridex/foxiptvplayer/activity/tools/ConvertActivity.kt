/*
 * Hosts two tabs of playlist-conversion input: one takes an M3U URL, the other a portal URL plus a
 * MAC address. onCreate binds each view and stores most of them in public lateinit fields. It then
 * wires every button to a ConvertClickListener or a CopyLinkClickListener, and each listener is
 * given this activity. The integer passed to each listener is the only thing that tells the
 * instances apart. Reading a lateinit field before onCreate has assigned it throws
 * UninitializedPropertyAccessException.
 */
package com.telridex.foxiptvplayer.activity.tools

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import app.playlist.ConvertClickListener
import app.playlist.CopyLinkClickListener
import androidx.appcompat.app.AppCompatActivity
import app.core.AppUtils
import com.telridex.foxiptvplayer.R

class ConvertActivity : AppCompatActivity() {
    lateinit var m3uUrlEditText: EditText
    lateinit var macAddressEditText: EditText
    lateinit var macUrlEditText: EditText
    lateinit var m3uConvertButton: Button
    lateinit var macConvertButton: Button
    lateinit var m3uLinkText: TextView
    lateinit var macLinkText: TextView
    lateinit var tab1: Button
    lateinit var tab2: Button
    lateinit var m3uContent: ScrollView
    lateinit var macContent: ScrollView

    /**
     * Replaces the current primary clip with a plain-text clip labelled "Copied Text", then shows
     * a short toast.
     */
    @SuppressLint("ServiceCast")
    fun copyToClipboard(text: String?) {
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Copied Text", text)
        clipboard.setPrimaryClip(clip)
        Toast.makeText(this@ConvertActivity, "Copied to clipboard", Toast.LENGTH_SHORT).show()

    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_convert)


        val buttonBack = findViewById<Button>(R.id.btnGoBack)

        m3uUrlEditText = findViewById<EditText>(R.id.urlEditText1)
        m3uConvertButton = findViewById<Button>(R.id.addButton1)
        m3uLinkText = findViewById<TextView>(R.id.getLinkM3U)
        macLinkText = findViewById<TextView>(R.id.getLinkMac)
        macUrlEditText = findViewById<EditText>(R.id.urlEditText2)
        macAddressEditText = findViewById<EditText>(R.id.macEditText2)
        macConvertButton = findViewById<Button>(R.id.addButton2)
        val copyLinkM3U = findViewById<Button>(R.id.btnCopyLinkM3U)
        val copyLinkMac = findViewById<Button>(R.id.btnCopyLinkMac)

        // ConvertClickListener gets 0 and 1 for the two copy buttons, 2 and 3 for the tabs, and 4
        // for the back button.
        copyLinkM3U.setOnClickListener(ConvertClickListener(this, 0))
        copyLinkMac.setOnClickListener(ConvertClickListener(this, 1))


        m3uContent = findViewById<ScrollView>(R.id.content1)
        macContent = findViewById<ScrollView>(R.id.content2)
        tab1 = findViewById<Button>(R.id.tab1)
        tab2 = findViewById<Button>(R.id.tab2)


        tab1.setOnClickListener(ConvertClickListener(this, 2))
        tab2.setOnClickListener(ConvertClickListener(this, 3))

        // Each convert button gets a CopyLinkClickListener that is also handed its matching copy
        // button, plus an index.
        m3uConvertButton.setOnClickListener(CopyLinkClickListener(this, copyLinkM3U, 0))
        macConvertButton.setOnClickListener(CopyLinkClickListener(this, copyLinkMac, 1))


        // The screen stays on only while this window is shown, and hideSystemUi runs after
        // setContentView has created the window's content.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        AppUtils.hideSystemUi(window)
        // This asks for the framework action bar rather than AppCompat's, and the safe call skips
        // hide() when it is null.
        val bar = this@ConvertActivity.getActionBar()
        bar?.hide()

        buttonBack.setOnClickListener(ConvertClickListener(this, 4))

    }

    companion object {
        const val defaultTab = 0
    }
}
