package com.evnoro.come;

/** The delayed form of DsxKill, posted on the main thread: the reason is DsxCfg.welcome. */
public class DsxKillDelay implements Runnable {
    @Override
    public void run() { DsxKill.end(DsxCfg.welcome); }
}
