// Stands in for the shrunk name of RxAndroid's AndroidSchedulers: a() is the main-thread scheduler, made from
// RxJava's executor scheduler over the main looper.
package mk

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Executor

object a_2 {
    private val mainThread: Scheduler by lazy {
        val handler = Handler(Looper.getMainLooper())
        Schedulers.from(Executor { handler.post(it) })
    }

    @JvmStatic
    fun a(): Scheduler = mainThread
}
