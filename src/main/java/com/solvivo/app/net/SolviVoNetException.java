package com.solvivo.app.net;

/**
 * 网络异常类
 *
 */
public class SolviVoNetException extends RuntimeException {
	/**
	 * Unchecked, so network failures can propagate through callers without being declared in their
	 * signatures.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * 无参构造函数
	 */
	public SolviVoNetException() {
		super();
	}

	/**
	 * 构造函数
	 * 
	 * @param detailMessage 提示信息
	 * @param throwable 异常
	 */
	public SolviVoNetException(final String detailMessage, final Throwable throwable) {
		super(detailMessage, throwable);
	}

	/**
	 * 构造函数
	 * 
	 * @param detailMessage 提示信息
	 */
	public SolviVoNetException(final String detailMessage) {
		super(detailMessage);
	}

	/**
	 * 构造函数
	 * 
	 * @param throwable 异常
	 */
	public SolviVoNetException(final Throwable throwable) {
		super(throwable);
	}
}
