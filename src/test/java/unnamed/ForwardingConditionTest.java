/*
 * Checks that ForwardingCondition passes each Condition method through to its delegate, a
 * Condition of a ReentrantLock. awaitSignal parks a thread on the condition and polls until the
 * lock reports it waiting. It then signals while holding the lock and requires the thread to
 * finish within five seconds.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class ForwardingConditionTest {

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition real = lock.newCondition();
    private final ForwardingCondition condition = new ForwardingCondition() {
        @Override
        public Condition delegate() {
            return real;
        }
    };

    private void awaitSignal(Runnable waiter, Runnable signal) throws InterruptedException {
        Thread thread = new Thread(() -> {
            lock.lock();
            try {
                waiter.run();
            } finally {
                lock.unlock();
            }
        });
        thread.start();
        // Signalling before the waiter has parked would be lost and leave it waiting, so this
        // polls until it is queued.
        while (!lockHasWaiter()) {
            Thread.sleep(5);
        }
        // Signalling requires holding the lock; without it the call throws
        // IllegalMonitorStateException, as the test's last assertion checks.
        lock.lock();
        try {
            signal.run();
        } finally {
            lock.unlock();
        }
        thread.join(5000);
        assertFalse(thread.isAlive());
    }

    private boolean lockHasWaiter() {
        lock.lock();
        // hasWaiters also throws unless the caller holds the lock.
        try {
            return lock.hasWaiters(real);
        } finally {
            lock.unlock();
        }
    }

    @Test
    public void forwardsEveryCallToTheRealCondition() throws Exception {
        awaitSignal(() -> {
            try {
                condition.await();
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }, condition::signal);
        awaitSignal(condition::awaitUninterruptibly, condition::signalAll);

        lock.lock();
        try {
            // Nothing signals here, so each timed wait runs out: await and awaitUntil return false
            // and awaitNanos returns no time left.
            assertFalse(condition.await(1, TimeUnit.MILLISECONDS));
            assertTrue(condition.awaitNanos(1000) <= 0);
            assertFalse(condition.awaitUntil(new Date(System.currentTimeMillis() + 1)));
        } finally {
            lock.unlock();
        }
        assertThrows(IllegalMonitorStateException.class, condition::signal);
    }
}
