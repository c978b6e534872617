// Stand-in for RxJava's Subscriber under its shortened name: hands on to rx.Subscriber.
package rx;

public abstract class i<T> extends Subscriber<T> {
}
