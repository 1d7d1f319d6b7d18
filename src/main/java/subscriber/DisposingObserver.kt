package subscriber

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import q9.c_2

/**
 * Events go to downstream only when it is non-null.
 */
class DisposingObserver<T>(
    private val compositeDisposable: CompositeDisposable,
    private val downstream: Observer<T>?
) : c_2<T>() {

    override fun a() {
        // compositeDisposable receives this before downstream's onSubscribe runs.
        compositeDisposable.b(this)
        downstream?.onSubscribe(this)
    }

    override fun onNext(value: T) {
        downstream?.onNext(value)
    }

    override fun onComplete() {
        downstream?.onComplete()
        // Runs after downstream has been notified.
        compositeDisposable.a(this)
    }

    override fun onError(e: Throwable) {
        downstream?.onError(e)
        compositeDisposable.a(this)
    }
}
