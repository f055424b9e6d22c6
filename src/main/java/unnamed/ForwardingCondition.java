/*
 * A Condition that passes every call and its arguments to the Condition returned by delegate() and
 * returns its result. Subclasses supply delegate() and override only the methods they want to
 * change. delegate() is called again on each forwarded call.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

public abstract class ForwardingCondition implements Condition {

  /**
   * Called on every forwarded method, so the implementation decides whether the target stays
   * fixed.
   */
  public abstract Condition delegate();

  @Override
  public void await() throws InterruptedException {
    delegate().await();
  }

  @Override
  public long awaitNanos(long nanos) throws InterruptedException {
    return delegate().awaitNanos(nanos);
  }

  @Override
  public void awaitUninterruptibly() {
    delegate().awaitUninterruptibly();
  }

  @Override
  public boolean awaitUntil(Date deadline) throws InterruptedException {
    return delegate().awaitUntil(deadline);
  }

  @Override
  public void signal() {
    delegate().signal();
  }

  @Override
  public void signalAll() {
    delegate().signalAll();
  }

  @Override
  public boolean await(long time, TimeUnit unit) throws InterruptedException {
    return delegate().await(time, unit);
  }
}
