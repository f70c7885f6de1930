/*
 * Runs four environment probes and passes each yes/no result, with its position 0 to 3, to
 * ScoreCombiner.combine, which folds it into one int that is returned. The probes check whether a
 * decoded package name resolves in the package manager, whether any line of a decoded library list
 * names a matching .so or .jar under /data/, whether a task posted to the main looper reports true
 * within about 100 ms, and whether the system class loader can load a decoded class name. Each
 * probe swallows its own exceptions, so a failure counts as false instead of ending the check.
 * isSuspiciousLibrary is the per-line test used by the second probe.
 */
package com.tencent.tfd.sdk.wxa;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.text.TextUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import qr.PackageInfoUtils;

public final class Herbaceous {
	
	/**
	 * Blocks the calling thread for up to 100 ms in the main-looper step. When called on the main
	 * thread itself, the posted task cannot run until this method returns, so that step then
	 * always yields false.
	 */
	public static int checkEnvironment(Context context) {
		System.currentTimeMillis();
		
		// 各步检测结果按位合并到该值
		int source = 0;
		
		{
			PackageManager packageManager = context.getPackageManager();
			
			boolean first = false;
			
			// 第一步
			// 检测指定程序包是否已安装
			{
				if (packageManager != null) {
					String packageNameRoot = StringConstants.decode(StringConstants.PROBE_PACKAGE);
					try {
						// Only whether this throws matters; the returned info is discarded, and
						// any Throwable, including a missing package, leaves first false.
						PackageInfoUtils.getPackageInfo(packageManager, packageNameRoot, 128);
						first = true;
					} catch (Throwable e) {
					}
				}
			}
			
			// 第二步
			// 记录第一步结果
			{
				source = ScoreCombiner.combine(source, first, 0);
			}
			
		}
		
		// 第三步
		// 检测列表中的可疑库文件
		{
			System.currentTimeMillis();
			
			boolean xdata = false;
			{
				try {
					String stackRoot = StringConstants.decode(StringConstants.LIBRARY_LIST_SOURCE);
					// The decoded constant is passed through StringDecoder and turned into text
					// with the platform default charset, then split into one entry per line.
					String stackXtext = new String(StringDecoder.decode(stackRoot));
					
					if (!TextUtils.isEmpty(stackXtext)) {
						String[] stackXarray = stackXtext.split("\\n");
						
						if (stackXarray != null && stackXarray.length != 0) {
							String packageName = context.getPackageName();
							for (String libSorJarPath : stackXarray) {
								// Stops at the first matching line; an empty list or any exception
								// leaves xdata false.
								if (isSuspiciousLibrary(packageName, libSorJarPath) == true) {
									xdata = true;
									break;
								}
							}
						}
					}
				} catch (Throwable e) {
				}
			}
			
			source = ScoreCombiner.combine(source, xdata, 1);
		}
		
		// 第四步
		// 在主线程中执行检测
		{
			System.currentTimeMillis();
			
			// 异步信号同步
			Object lockObject = new Object();
			
			// 第四步结果
			AtomicReference<Boolean> fourthResult = new AtomicReference<>();
			
			// 第四步结束信号，等待超时后置位
			AtomicBoolean fourthOverSig = new AtomicBoolean(false);
			// Preset to false so that a task that has not stored a value before the wait ends is
			// read as false.
			fourthResult.set(false);
			
			Handler handler = new Handler(context.getMainLooper());
			{
				System.currentTimeMillis();
				handler.post(new DelayedSignalTask(fourthOverSig, fourthResult, lockObject));
			}
			
			// 最多等待 100 毫秒
			synchronized (lockObject) {
				try {
					// Ends early only if lockObject is notified, otherwise after 100 ms; an
					// interrupt is ignored and also ends the wait.
					lockObject.wait(100);
				} catch (InterruptedException e) {
				}
			}
			
			// Raised once the wait is over; the flag is shared with the posted task.
			fourthOverSig.set(true);

			// Reads the value at this moment; anything the task stores later is not counted.
			source = ScoreCombiner.combine(source, fourthResult.get(), 2);
			
			System.currentTimeMillis();
		}
		
		// 第五步
		// 尝试通过系统类加载器加载指定类
		boolean fifth = false;
		{
			try {
				String cls = StringConstants.decode(StringConstants.PROBE_CLASS);
				ClassLoader classLoader = ClassLoader.getSystemClassLoader();
				// Succeeds only if the class resolves through the system class loader rather than
				// the app's own loader; ClassNotFoundException or any other Throwable leaves fifth
				// false.
				classLoader.loadClass(cls);
				
				// 类加载成功
				fifth = true;
			} catch (Throwable e) {
				// 类不存在
			}
		}

		source = ScoreCombiner.combine(source, fifth, 3);
		
		return source;
	}
	
	// 是否可疑的库文件
	public static boolean isSuspiciousLibrary(String packageName, String libSorJarPath) {
		boolean result = false;
		
		// 空文件串
		if (libSorJarPath == null) {
			return result;
		}
		
		int xndx = libSorJarPath.indexOf('/');
		if (xndx == -1) {
			return result;
		}
		
		// 不在 /data/ 下的文件跳过检测
		String path = libSorJarPath.substring(xndx).trim();
		if (path.startsWith("/data/") == false) {
			return result;
		}
		
		// 本程序包目录下的文件跳过检测
		if (path.startsWith("/data/data/" + packageName + "/") == true) {
			return result;
		}
		
		// 只检测 .so 或 .jar 文件
		if (path.endsWith(".so") == false) {
			if (path.endsWith(".jar") == false) {
				return result;
			}
		}
		
		// 整行中包含可疑标记时判定为可疑
		String xposedName = StringConstants.decode(StringConstants.SUSPICIOUS_MARKER);
		// Matches against the whole line, not just the path, so text before the first '/' also
		// counts.
		if (libSorJarPath.contains(xposedName)) {
			result = true;
		}
		
		return result;
	}
}
