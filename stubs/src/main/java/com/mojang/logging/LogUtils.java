// Stand-in for Mojang's logging helper (com.mojang.logging), which cannot be had here: it hands on
// to slf4j, whose simple backend prints INFO and above to standard output, as the game's console
// does (whatever level the JVM's launcher set for its own logging).
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LogUtils {

    static {
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
    }

    public static Logger getLogger() {
        return LoggerFactory.getLogger(
                StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass());
    }
}
