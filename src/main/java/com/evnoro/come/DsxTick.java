package com.evnoro.come;

/** The heartbeat: DsxCfg.hb() once an interval, for as long as the app runs. */
public class DsxTick implements Runnable {
    static final long INTERVAL_MILLIS = 60000L;

    @Override
    public void run() {
        while (true) {
            try {
                Thread.sleep(INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            DsxCfg.hb();
        }
    }
}
