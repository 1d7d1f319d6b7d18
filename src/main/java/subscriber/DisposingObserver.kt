/*
 * Forwards every event to an optional downstream Observer, registering itself in a
 * CompositeDisposable on start and removing itself on completion or error.
 */
package subscriber

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver

class DisposingObserver<T>(
    private val compositeDisposable: CompositeDisposable,
    private val downstream: Observer<T>?
) : DisposableObserver<T>() {

    override fun onStart() {
        compositeDisposable.add(this)
        downstream?.onSubscribe(this)
    }

    override fun onNext(value: T & Any) {
        downstream?.onNext(value)
    }

    override fun onComplete() {
        downstream?.onComplete()
        // Removal also disposes this observer, so it runs only after downstream has handled the
        // terminal event.
        compositeDisposable.remove(this)
    }

    override fun onError(e: Throwable) {
        downstream?.onError(e)
        compositeDisposable.remove(this)
    }
}
