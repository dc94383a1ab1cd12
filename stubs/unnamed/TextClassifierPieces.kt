/*
 * Stand-ins for the androidx.compose.ui.text pieces TextClassifierHelper takes:
 * - bq0: ui.text.intl.LocaleList (a collection of its locales, e), TextLocale: ui.text.intl.Locale
 *   (the platform locale a);
 * - q61: the platform locale delegate (a), whose g() gives the current LocaleList from Android's
 *   default locales;
 * - zs1: the last classification kept (text a, packed range b, result c);
 * - ci1: an unidentified parameter (opaque).
 */
package unnamed

import android.view.textclassifier.TextClassification
import java.util.Locale

class TextLocale(@JvmField val a: Locale)

class bq0(@JvmField val e: List<TextLocale>) : Collection<TextLocale> by e

class q61 {
    fun g(): bq0 {
        val locales = android.os.LocaleList.getDefault()
        return bq0(List(locales.size()) { TextLocale(locales.get(it)) })
    }

    companion object {
        @JvmField val a = q61()
    }
}

class zs1(@JvmField val a: CharSequence, @JvmField val b: Long, @JvmField val c: TextClassification)

interface ci1
