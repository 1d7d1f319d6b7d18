package subscriber

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An observer of one result: each value goes to onSuccess, a failure to onError.
 */
abstract class ResultObserver<T> : Observer<T> {
    abstract fun onSuccess(result: T)

    abstract fun onError()

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: T & Any) {
        onSuccess(t)
    }

    override fun onError(e: Throwable) {
        onError()
    }

    override fun onComplete() {}
}
