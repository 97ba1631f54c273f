/*
 * Progress callbacks from FileDownloader; onDownloaded receives the running byte total, not a
 * per-chunk count.
 */
package unnamed;

/**
 * FileDownloader的进度回调：文件大小、已下载字节数、下载完成
 */
public interface DownloadProgressListener {
	void onFileSize(long fileSize);

	void onDownloaded(long downloaded);

	void onFinished();
}
