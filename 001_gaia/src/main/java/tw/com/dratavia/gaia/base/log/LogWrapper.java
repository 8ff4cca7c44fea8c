/*
 * Sends log calls for a given class either to log4j or to commons-logging, depending on the
 * commonLogger flag. Only the three-argument constructor or setCommonLogger can turn that flag on;
 * the other constructors configure log4j and leave it off. Each level method looks up the logger
 * for the class on every call and does nothing when that level is off. If an info appender is set,
 * it is given the next sequence number to build the message. Every level method returns the
 * sequence number as it stands after the call, or -1 when logging threw.
 */
package tw.com.dratavia.gaia.base.log;

import java.net.URL;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.Category;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class LogWrapper {
    /**
     * Shared by all level methods. It is raised by one only when a message is actually formatted
     * through the info appender, so with no appender it stays 0.
     */
    private int seqNum = 0;

    /**
     * 60 * 1000 is 60000 ms, so the file is checked for changes once a minute.
     */
    public LogWrapper(String configFileName) {
        this(configFileName, 60 * 1000);
    }

    /**
     * log4j rereads the file every watchTime ms. A configuration failure is printed to stderr and
     * the object is still built.
     */
    public LogWrapper(String configFileName, int watchTime) {
        try {
            PropertyConfigurator.configureAndWatch(configFileName, watchTime);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * A non-null URL is read once and not watched. With null, the classpath resource
     * /settings/log4j.properties is used if present; otherwise log4j is left unconfigured.
     */
    public LogWrapper(URL configFileName) {
        if (configFileName != null) {
            PropertyConfigurator.configure(configFileName);
        } else {
            if (getClass().getResource("/settings/log4j.properties") != null) {
                PropertyConfigurator.configure(getClass().getResource("/settings/log4j.properties"));
            }
        }
    }

    /**
     * In commons-logging mode, config is the Log implementation class name placed in the system
     * property that commons-logging reads; in log4j mode it is a file path or classpath resource.
     */
    public LogWrapper(boolean commonLogger, String config, int watchTime) {
        this.commonLogger = commonLogger;
        if (commonLogger) {
            System.setProperty("org.apache.commons.logging.Log", config);
            Log logger = LogFactory.getLog(LogWrapper.class);
            logger.debug(new StringBuffer("Initial LogWrapper for common-logging, set org.apache.commons.logging.Log=").append(config).toString());
        } else {
            try {
                // A positive watchTime always treats config as a file path to watch. Otherwise a
                // classpath resource of that name wins, and the plain file path is the fallback;
                // for example, "/settings/log4j.properties" with watchTime 0 is loaded from the
                // classpath when found there.
                if (watchTime > 0) {
                    PropertyConfigurator.configureAndWatch(config, watchTime);
                } else {
                    URL url = this.getClass().getResource(config);
                    if (url != null) {
                        PropertyConfigurator.configure(url);
                    } else {
                        PropertyConfigurator.configure(config);
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
            Logger logger = Logger.getLogger(LogWrapper.class);
            logger.debug(new StringBuffer("Initial LogWrapper for Log4j, configfile=").append(config).append(", watchTime=").append(watchTime).toString());
        }
    }

    /**
     * When null, the caller's message object goes to the logger unchanged and seqNum does not
     * move.
     */
    private LogInfoAppender infoAppender = null;

    public LogInfoAppender getInfoAppender() {
        return infoAppender;
    }

    /**
     * Null is rejected, so once an appender is set this method cannot switch back to raw messages.
     */
    public void setInfoAppender(LogInfoAppender infoAppender) {
        if (infoAppender == null) {
            throw new IllegalArgumentException("Argument infoAppender cannot be null");
        }
        this.infoAppender = infoAppender;
    }

    private boolean commonLogger = false;

    public boolean isCommonLogger() {
        return commonLogger;
    }

    public void setCommonLogger(boolean commonLogger) {
        this.commonLogger = commonLogger;
    }

    /**
     * Checks whether the {@link Level#DEBUG DEBUG} Level is enabled.
     *
     * @param component the component that is use to find which logger to use.
     */
    public boolean isDebugEnabled(Class component) {
        return commonLogger ? LogFactory.getLog(component).isDebugEnabled() : Logger.getLogger(component).isDebugEnabled();
    }

    /**
     * Checks whether the {@link Level#INFO INFO} Level is enabled.
     *
     * @param component the component that is use to find which logger to use.
     */
    public boolean isInfoEnabled(Class component) {
        return commonLogger ? LogFactory.getLog(component).isInfoEnabled() : Logger.getLogger(component).isInfoEnabled();
    }

    /**
     * Checks whether the {@link Level#ERROR ERROR} Level is enabled.
     *
     * @param component the component that is use to find which logger to use.
     */
    public boolean isErrorEnabled(Class component) {
        // log4j's Category has no isErrorEnabled, so the ERROR, FATAL and WARN checks go through
        // isEnabledFor with the level.
        return commonLogger ? LogFactory.getLog(component).isErrorEnabled() : Logger.getLogger(component).isEnabledFor(Level.ERROR);
    }

    /**
     * Checks whether the {@link Level#FATAL FATAL} Level is enabled.
     *
     * @param component the component that is use to find which logger to use.
     */
    public boolean isFatalEnabled(Class component) {
        return commonLogger ? LogFactory.getLog(component).isFatalEnabled() : Logger.getLogger(component).isEnabledFor(Level.FATAL);
    }

    /**
     * Checks whether the {@link Level#WARN WARN} Level is enabled.
     *
     * @param component the component that is use to find which logger to use.
     */
    public boolean isWarnEnabled(Class component) {
        return commonLogger ? LogFactory.getLog(component).isWarnEnabled() : Logger.getLogger(component).isEnabledFor(Level.WARN);
    }

    public int debug(Class component, Object o) {
        // Same as the three-argument form with no throwable.
        return debug(component, o, null);
    }

    /**
     * Example: with seqNum at 5 and an appender set, an enabled debug call formats with 6 and
     * returns 6. A disabled level or a null component returns 5 untouched, and a throw while
     * logging returns -1.
     */
    public int debug(Class component, Object o, Throwable e) {
        if (component == null) return this.seqNum;
        try {
            if (commonLogger) {
                Log logger = LogFactory.getLog(component);
                // The throwable goes both to the appender, for the text, and to the logger, for
                // its stack trace.
                if (logger.isDebugEnabled()) logger.debug(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            } else {
                Category logger = Logger.getLogger(component);
                if (logger.isDebugEnabled()) logger.debug(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            }
            return this.seqNum;
        } catch (Throwable t) {
            // A failure is reported through GaiaLog at info and swallowed, so logging never throws
            // into the caller.
            Class cls = this.getClass();
            if (GaiaLog.isInfoEnabled(cls)) GaiaLog.info(cls, "Ignore this exception", t);
        }
        return -1;
    }

    public int debug(Class component, Throwable e) {
        // Logs only the throwable, with a null message.
        return debug(component, null, e);
    }

    public int error(Class component, Object o) {
        return error(component, o, null);
    }

    /**
     * Same steps as debug, checking the ERROR level; the return value follows the same rules.
     */
    public int error(Class component, Object o, Throwable e) {
        if (component == null) return this.seqNum;
        try {
            if (commonLogger) {
                Log logger = LogFactory.getLog(component);
                if (logger.isErrorEnabled()) logger.error(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            } else {
                Category logger = Logger.getLogger(component);
                if (logger.isEnabledFor(Level.ERROR)) logger.error(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            }
            return this.seqNum;
        } catch (Throwable t) {
            Class cls = this.getClass();
            if (GaiaLog.isInfoEnabled(cls)) GaiaLog.info(cls, "Ignore this exception", t);
        }
        return -1;
    }

    public int error(Class component, Throwable e) {
        return error(component, null, e);
    }

    public int info(Class component, Object o) {
        return info(component, o, null);
    }

    /**
     * Same steps as debug at INFO level, except that a failure is printed instead of logged.
     */
    public int info(Class component, Object o, Throwable e) {
        if (component == null) return this.seqNum;
        try {
            if (commonLogger) {
                Log logger = LogFactory.getLog(component);
                if (logger.isInfoEnabled()) logger.info(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            } else {
                Category logger = Logger.getLogger(component);
                if (logger.isInfoEnabled()) logger.info(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            }
            return this.seqNum;
        } catch (Throwable t) {
            // Printed rather than logged at info, which would come back here.
            t.printStackTrace();
        }
        return -1;
    }

    public int info(Class component, Throwable e) {
        return info(component, null, e);
    }

    public int fatal(Class component, Object o) {
        return fatal(component, o, null);
    }

    /**
     * Same steps as debug, checking the FATAL level.
     */
    public int fatal(Class component, Object o, Throwable e) {
        if (component == null) return this.seqNum;
        try {
            if (commonLogger) {
                Log logger = LogFactory.getLog(component);
                if (logger.isFatalEnabled()) logger.fatal(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            } else {
                Category logger = Logger.getLogger(component);
                if (logger.isEnabledFor(Level.FATAL)) logger.fatal(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            }
            return this.seqNum;
        } catch (Throwable t) {
            Class cls = this.getClass();
            if (GaiaLog.isInfoEnabled(cls)) GaiaLog.info(cls, "Ignore this exception", t);
        }
        return -1;
    }

    public int fatal(Class component, Throwable e) {
        return fatal(component, null, e);
    }

    public int warn(Class component, Object o) {
        return warn(component, o, null);
    }

    /**
     * Same steps as debug, checking the WARN level.
     */
    public int warn(Class component, Object o, Throwable e) {
        if (component == null) return this.seqNum;
        try {
            if (commonLogger) {
                Log logger = LogFactory.getLog(component);
                if (logger.isWarnEnabled()) logger.warn(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            } else {
                Category logger = Logger.getLogger(component);
                if (logger.isEnabledFor(Level.WARN)) logger.warn(infoAppender == null ? o : infoAppender.format(++seqNum, component, o, e), e);
            }
            return this.seqNum;
        } catch (Throwable t) {
            Class cls = this.getClass();
            if (GaiaLog.isInfoEnabled(cls)) GaiaLog.info(cls, "Ignore this exception", t);
        }
        return -1;
    }

    public int warn(Class component, Throwable e) {
        return warn(component, null, e);
    }

}
