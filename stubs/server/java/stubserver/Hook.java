package stubserver;

/**
 * Java code for a sqlKey whose answer needs more than SQL. A keys file names it as
 * {@code sqlKey = java:full.ClassName}; the class needs a public no-argument constructor.
 */
public interface Hook {
	/**
	 * Answers one request. Returns the answer's {@code data}: a List of rows for loadDataList (the
	 * server pages it), a Map for loadData, updateData and the uploads. Set {@code call.code} for
	 * a code other than "00"; an exception answers "99".
	 */
	Object run(Call call) throws Exception;
}
