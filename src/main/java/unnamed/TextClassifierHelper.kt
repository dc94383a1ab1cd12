/*
 * Classifies a text range with Android's TextClassifier and remembers the last text, range and
 * result, so an identical request returns early. Locales for the request come from the override
 * when present, otherwise from the first default locale.
 */
package unnamed

import android.content.Context
import android.os.LocaleList
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex

class TextClassifierHelper(
    val scope: CoroutineScope,
    val context: Context,
    val preferences: ci1,
    val localeOverride: bq0?,
) {
    var textClassifier: TextClassifier? = null
    val mutex = Mutex()
    val cache: MutableState<zs1?> = mutableStateOf(null)
    val lock = Any()

    suspend fun classifyTextCached(text: CharSequence, range: Long, classifier: TextClassifier) {
        val mutex = this.mutex
        // The mutex covers only the cache read here and the write below; it is released before
        // classifyText, so the slow call never holds it, and two concurrent callers with the same
        // input can both classify.
        mutex.lock()
        try {
            val cached = this.cache.value
            // Nothing to do when this text and range were classified last time
            if (cached != null && TextRange.equalsRange(range, cached.b) && text == cached.a) {
                return
            }
        } finally {
            mutex.unlock(null)
        }
        // The packed range Long supplies the start through gw1.f and the end through gw1.e.
        val request = TextClassification.Request.Builder(text, TextRange.getMin(range), TextRange.getMax(range))
            .setDefaultLocales(buildLocaleList())
            .build()
        val result = classifier.classifyText(request)
        mutex.lock()
        try {
            this.cache.value = zs1(text, range, result)
        } finally {
            mutex.unlock(null)
        }
    }

    fun buildLocaleList(): LocaleList {
        val override = this.localeOverride
        if (override != null) {
            val list = override.e
            val locales = ArrayList<Locale>(if (override is Collection<*>) override.size else 10)
            for (wrapper in list) {
                locales.add(wrapper.a)
            }
            // Locales keep the override's order; an empty override gives an empty LocaleList.
            return LocaleList(*locales.toTypedArray().copyOf())
        }
        val locales = q61.a.g()
        // Without an override only the first default locale is sent, and get(0) throws if that
        // list is empty.
        return LocaleList(locales.e.get(0).a)
    }
}
