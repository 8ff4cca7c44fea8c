package tw.com.dratavia.gaia.base.log;

import java.net.URL;

import tw.com.dratavia.gaia.base.beans.CommonXmlBean;
import tw.com.dratavia.gaia.base.beans.GaiaBeanContainer;

/**
 * Singleton
 * 
 */
public class GaiaLog {
	private static volatile GaiaLog self = null;
	private static final String LOG_CONFIG_BEAN_ID = "LogConfigBeanId";
	private static final String INFO_APPENDER_BEAN_ID = "InfoAppenderBeanId";

	private volatile boolean ready = false;
	protected LogWrapper log = null;

	private GaiaLog() {
	}

	/**
	 * Singleton
	 * 
	 * @return GaiaLog
	 */
	public static GaiaLog getInstance() {
		// Threads that see an instance still being initialised wait on the class lock until the
		// initialising thread has set ready.
		if (self != null) {
			while (true) {
                if (self.ready)
                	break;
				synchronized(GaiaLog.class) {         
   				   self.log.debug(GaiaLog.class, "Waiting other thread initial...");
                }
            }
     	} else {
			// self is assigned and initialised under the class lock, so a thread that sees it
			// waits for the lock above and finds log set.
			synchronized(GaiaLog.class) {         
				if (self != null)
					return getInstance();
				self = new GaiaLog();
				/*
				 * In multi-thread environment, we have to make sure only one
				 * LogWrapper instanced. Therefore, the following codes should
				 * be locked by a synchronized block.
				 */
            	LogInfoAppender infoAppender = null;
				{
					Object commonLogger = null;
					String config       = "/settings/log4j.properties";
					int    watchTime    = -1;
					try {
						// Settings come from the "LogConfigBeanId" bean when present; otherwise
						// the default properties path is used with watchTime -1.
						if (GaiaBeanContainer.newInstance().isBeanExists(LOG_CONFIG_BEAN_ID)) {
							/*
							 * Use GaiaBeanContainer to load configuration from
							 * XML,
							 */
							CommonXmlBean bean = GaiaBeanContainer
									.newInstance().getCloneBean(LOG_CONFIG_BEAN_ID);
							commonLogger = bean.getProperty("commonLogger");
							String cfg = bean.getValueString("config");
							if (cfg != null)
								config = cfg;
							watchTime = bean.getIntValue("watchTime");
							try {
								// A missing or broken appender bean is reported to stderr and
								// replaced by DefaultLogInfoAppender.
								String appenderId = bean.getValueString(INFO_APPENDER_BEAN_ID);
								if (appenderId != null)
									infoAppender = (LogInfoAppender) GaiaBeanContainer.newInstance().instantiable(appenderId);
							} catch (Exception e0) {
								System.err.println(new StringBuffer("Cannot initial LogInfoAppender object, reason:").append(e0.getMessage()).toString());
							}
						}
					} catch (Exception e) {
						System.err.println("Cannot initial a LogWrapper object, use default log4j.properties");
						e.printStackTrace(System.err);
					}
					if (infoAppender == null){
						infoAppender = new DefaultLogInfoAppender();
					}
					try {
						// Classpath resource first, then the commonLogger flag, then the plain
						// path with watch time.
						URL url = self.getClass().getResource(config);
						if (url != null) {
							self.log = new LogWrapper(url);
						} else if (commonLogger != null) {
							self.log = new LogWrapper("true".equals(commonLogger), config,
									watchTime);
						} else {
							self.log = new LogWrapper(config, watchTime);
						}
					} catch(Exception e) {
						System.err.println(e);
					}
				}
				// Last resort when every configured way of building the wrapper failed.
				if (self.log == null) {
					self.log = new LogWrapper("/settings/log4j.properties");
				}
				self.log.setInfoAppender(infoAppender);
				// ready is set only after the appender is attached, releasing spinning threads.
				self.ready = true;
				GaiaLog.class.notifyAll();
            }
		}
		return self;
	}

	/**
	 * Get a LogWrapper object
	 * 
	 * @return LogWrapper
	 */
	public static LogWrapper getLog() {
		return getInstance().log;
	}

	/**
	 * This method is used to write debug message via a Throwable object into
	 * the log file.
	 * 
	 * @param component
	 *            a Class object
	 * @param o
	 *            a Object object
	 * @param e
	 *            a Throwable object
	 * @return int
	 */
	public static int debug(Class component, Object o, Throwable e) {
		return getLog().debug(component, o, e);
	}

	/**
	 * This method is used to write debug message into the log file.
	 * 
	 * @param component
	 *            a Class object
	 * @param o
	 *            a Object object
	 * @return int
	 */
	public static int debug(Class component, Object o) {
		return getLog().debug(component, o);
	}

	/**
	 * This method is used to write the debug message to log file.
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param e
	 *            the Throwable object
	 * @return int
	 */
	public static int debug(Class component, Throwable e) {
		return getLog().debug(component, e);
	}

	/**
	 * This method is used to write error message via a Throwable object into
	 * the log file.
	 * 
	 * @param component
	 *            a Class object
	 * @param o
	 *            a Object object
	 * @param e
	 *            a Throwable object
	 * @return int
	 */
	public static int error(Class component, Object o, Throwable e) {
		return getLog().error(component, o, e);
	}

	/**
	 * This method is used to write error message into the log file.
	 * 
	 * @param component
	 *            a Class object
	 * @param o
	 *            a Object object
	 * @return int
	 */
	public static int error(Class component, Object o) {
		return getLog().error(component, o);
	}

	/**
	 * This method is used to write the error message to log file.
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param e
	 *            the Throwable object
	 * @return int
	 */
	public static int error(Class component, Throwable e) {
		return getLog().error(component, e);
	}

	/**
	 * This method is used to write fatal message via a Throwable object into
	 * the log file.
	 * 
	 * @param component
	 *            a Class object
	 * @param o
	 *            a Object object
	 * @param e
	 *            a Throwable object
	 * @return int
	 */
	public static int fatal(Class component, Object o, Throwable e) {
		return getLog().fatal(component, o, e);
	}

	/**
	 * This method is used to write fatal message into the log file.
	 * 
	 * @param component
	 *            a Class object
	 * @param o
	 *            a Object object
	 * @return int
	 */
	public static int fatal(Class component, Object o) {
		return getLog().fatal(component, o);
	}

	/**
	 * This method is used to write the fatal message to log file.
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param e
	 *            the Throwable object
	 * @return int
	 */
	public static int fatal(Class component, Throwable e) {
		return getLog().fatal(component, e);
	}

	/**
	 * This method is used to write the info message to log file.
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param o
	 *            the Object object
	 * @param e
	 *            the Throwable object
	 * @return int
	 */
	public static int info(Class component, Object o, Throwable e) {
		return getLog().info(component, o, e);
	}

	/**
	 * This method is used to write the info message to log file.
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param o
	 *            the Object object
	 * @return int
	 */
	public static int info(Class component, Object o) {
		return getLog().info(component, o);
	}

	/**
	 * This method is used to write the info message to log file.
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param e
	 *            the Throwable object
	 * @return int
	 */
	public static int info(Class component, Throwable e) {
		return getLog().info(component, e);
	}

	/**
	 * This method is used to check if configure to enable logging debug message
	 * 
	 * @param component
	 *            a Class object
	 * @return boolean
	 */
	public static boolean isDebugEnabled(Class component) {
		return getLog().isDebugEnabled(component);
	}

	/**
	 * This method is used to check if configure to enable logging error message
	 * 
	 * @param component
	 *            a Class object
	 * @return boolean
	 */
	public static boolean isErrorEnabled(Class component) {
		return getLog().isErrorEnabled(component);
	}

	/**
	 * This method is used to check if configure to enable logging fatal message
	 * 
	 * @param component
	 *            a Class object
	 * @return boolean
	 */
	public static boolean isFatalEnabled(Class component) {
		return getLog().isFatalEnabled(component);
	}

	/**
	 * This method is used to check if configure to enable logging info message
	 * 
	 * @param component
	 *            a Class object
	 * @return boolean
	 */
	public static boolean isInfoEnabled(Class component) {
		return getLog().isInfoEnabled(component);
	}

	/**
	 * This method is used to check if configure to enable logging warn message
	 * 
	 * @param component
	 *            a Class object
	 * @return boolean
	 */
	public static boolean isWarnEnabled(Class component) {
		return getLog().isWarnEnabled(component);
	}

	/**
	 * This method is used to write the warn message via a Throwable object into
	 * the log file.
	 * 
	 * @param component
	 *            a Class object
	 * @param o
	 *            a Object object
	 * @param e
	 *            a Throwable object
	 * @return int
	 */
	public static int warn(Class component, Object o, Throwable e) {
		return getLog().warn(component, o, e);
	}

	/**
	 * This method is used to write the warning message to log file.
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param o
	 *            the Object object
	 * @return int
	 */
	public static int warn(Class component, Object o) {
		return getLog().warn(component, o);
	}

	/**
	 * This method is used to write the warning message to log file.
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param e
	 *            the Throwable object
	 * @return int
	 */
	public static int warn(Class component, Throwable e) {
		return getLog().warn(component, e);
	}
	
	/**
	 * ignore
	 * 
	 * @param component
	 *            which Class generates this Throwable object
	 * @param s
	 *            the String to show reason
	 * @return int
	 */
	public static int ignore(Class component, String s) {
		return 0;
	}	

}
