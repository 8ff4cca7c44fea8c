/*
 * Formats one log line as "location | seq | exception class | message". getCallingMethod walks a
 * stack trace to find the frame to show as the location. The two flags turn off the location and
 * the cause prefix that is added for GaiaCacheException.
 */
package tw.com.dratavia.gaia.base.log;

import tw.com.dratavia.gaia.cache.GaiaCacheException;

public class DefaultLogInfoAppender implements LogInfoAppender {
	private boolean outputMethodName = true;
	private boolean outputRootCause  = true;

	public boolean isOutputMethodName() {
		return outputMethodName;
	}

	public void setOutputMethodName(boolean outputMethodName) {
		this.outputMethodName = outputMethodName;
	}

	public boolean isOutputRootCause() {
		return outputRootCause;
	}

	public void setOutputRootCause(boolean outputRootCause) {
		this.outputRootCause = outputRootCause;
	}

	/**
	 * With outputMethodName false, seqNum 7, no throwable and o "hi", the result is "7 | - | hi".
	 * If o is null and e is an IOException with message "x", the result is "7 |
	 * java.io.IOException | x".
	 */
	public String format(int seqNum, Class component, Object o, Throwable e) {
		StringBuffer sb = new StringBuffer();
		if (outputMethodName)
			sb.append(getCallingMethod(component, e)).append(" | ");
		if (o == null)
			o = (e == null) ? "-" : e.getMessage();
		sb.append(seqNum).append(" | ");
		if (e != null) {
			if (outputRootCause && e instanceof GaiaCacheException) {
				GaiaCacheException gaiaerr = (GaiaCacheException) e;
		        Throwable t = gaiaerr.getCause();
				// The cause text comes directly before the exception's class name, with no
				// separator between them.
				if (t != null){
					sb.append("[").append("cause: ").append(t.getClass().getName()).append(getCallingMethod(null, t)).append(
							"]");
				}
			}
			sb.append(e.getClass().getName());
		}
		else
			sb.append("-");
		sb.append(" | ").append(o);
		return sb.toString();
	}

	/**
	 * With no throwable, a new one is made here and the first three frames are skipped, so the
	 * frame at index 3 is used. With a component, a frame of exactly that class wins at once;
	 * otherwise the first frame whose class is a supertype of component is kept. A frame class
	 * that cannot be loaded throws and ends in " N/A ".
	 */
	protected String getCallingMethod(Class component, Throwable e) {
		try {
			Throwable ex = e;
			if (ex == null)
				ex = new Throwable();
			StackTraceElement[] traces = ex.getStackTrace();
			if (traces != null && traces.length > 0) {
				StackTraceElement trace = null;
				for (int i = 0; i < traces.length; i++) {
					boolean doReturn = false;
					if (component == null) {
						doReturn = true;
						if (e == null && traces.length > 3)
							i += 3;
					}
					Class tclazz = Class.forName(traces[i].getClassName());
					if (doReturn) {
						trace = traces[i];
						i = traces.length;
					} else if (tclazz == component) {
						trace = traces[i];
						i = traces.length;
					} else if (trace == null && tclazz.isAssignableFrom(component))
						trace = traces[i];
				}
				if (trace != null) {
					String methodName = trace.getMethodName();
					int lineNumber = trace.getLineNumber();
					if (lineNumber > 0)
						methodName = new StringBuffer(component == null ? trace.getClassName()
								: component.getName()).append(".").append(
								methodName).append("(").append(trace.getFileName()).append(":")
								.append(lineNumber).append(")").toString();
					return methodName;
				} else
					return " N/A ";
			} else
				return " N/A ";
		} catch (Throwable t) {
			Class c = this.getClass();
			if (GaiaLog.isInfoEnabled(c))
				GaiaLog.info(c, "Ignore this exception", t);
		}
		return " N/A ";
	}
}
