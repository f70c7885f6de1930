/*
 * Routes WebRTC log callbacks into LogApi and sets LogApi up from a Config. A Config is built from
 * the injected config file, from a key:value string or from explicit values. When its log path is
 * a bare file name, that name is put under a default directory. The file constructors register a
 * LogFileSink and can add a logcat sink. The constructor taking tags registers an in-memory
 * compressing sink, whose batches go to the callback given to setLogMemSinkCB. LogApi is used
 * through static calls, so sinks are added only when it has none.
 */
package org.webrtc.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

import org.webrtc.ContextUtils;
import org.webrtc.Loggable;
import org.webrtc.Logging.Severity;
import org.webrtc.utils.FiledStringParser;
import org.webrtc.utils.PathUtils;

public class WebrtcLoggableHelp implements Loggable {

    private static final String TAG = "WebrtcLoggableHelp";

    public static final String FIELD_NAME = "HMRtc-Log-V1";
    private static final String HMRTC_LOG_V1_CFG_FILENAME = "HMRtc-Log-V1.cfg";
    /**
     * Given to the parser in the no-argument Config constructor, and parsed alone by the
     * constructors that take only a path.
     */
    public static final String HMRTC_LOG_V1_DEFAULT_CFG = "enable:false,level:2,singleThread:false,logcat:true,logPath:\\sdcard\\hm_rtc_debug\\hm_rtc.log";
    /**
     * Parsed as it stands, maxBytes 32768 lies inside LogMemSink's 4 KiB to 1 MiB range, and level
     * 1 reads back through getLevel as LS_VERBOSE.
     */
    public static final String HMRTC_LOG_DEBUGMODE_DEFAULT_CFG = "enable:true,level:1,singleThread:false,logcat:false,maxBytes:32768,uploadInterval:5000";
    public static class Config {
        private boolean enable;
        private boolean logcat;
        private int  level;
        private String logPath;
        private boolean singleThread;
        private long maxBytes;
        private long uploadInterval;
        
        public Config() {
            Log.d(TAG, "load config file:" + HMRTC_LOG_V1_CFG_FILENAME );
            FiledStringParser parser = new FiledStringParser( PathUtils.Inject.getConfigFile(HMRTC_LOG_V1_CFG_FILENAME), HMRTC_LOG_V1_DEFAULT_CFG );                      
            
            extractValue( parser );
        }
        
        private void extractValue( FiledStringParser parser ) {

            // When enable reads false, every other key is ignored and the fields take zero, empty
            // or false values.
            enable = parser.getBoolValue("enable", true);
            
            if ( !enable ) {         
                level = 0;
                logPath = "";
                singleThread = false;
                maxBytes = 0;
                uploadInterval = 0;
                logcat = false;
            }else {            
                // Defaults apply per missing key: level 3, a log file under the app's external
                // files directory, maxBytes 10,000,000 and uploadInterval 10,000.
                level = parser.getIntValue("level", 3 );
                String def = ContextUtils.getApplicationContext().getExternalFilesDir(null).getPath() + File.separator ;
                logPath =  parser.getPathValue("logPath", def + "hm_rtc_debug/log/hm_rtc.log" );
                singleThread = parser.getBoolValue("singleThread", false);
                logcat = parser.getBoolValue("logcat", false);
                maxBytes = parser.getLongValue("maxBytes", 10000000L );
                uploadInterval = parser.getLongValue("uploadInterval", 10000L );
            }
        }
        
        public Config(boolean enable,  boolean logcat, int level, String logPath,
                      boolean singleThread, long maxBytes, long uploadInterval) {
            this.enable = enable;
            this.logcat = logcat;
            this.level = level;
            this.singleThread = singleThread;
            this.maxBytes = maxBytes;
            this.uploadInterval = uploadInterval;
            
            // An empty or null path falls back to the same default file that extractValue uses.
            if (TextUtils.isEmpty(logPath)) {
                String def = ContextUtils.getApplicationContext().getExternalFilesDir(null).getPath() + File.separator ;
                this.logPath = def + "hm_rtc_debug/log/hm_rtc.log";
            } else {
                this.logPath = logPath;
            }
        }
        
        public Config(String defaultCfg) {
            FiledStringParser parser = new FiledStringParser(defaultCfg);
            
            extractValue( parser );
        }
        
        /**
         * Writes the fields as comma-separated key:value pairs, the same shape as the config
         * strings, with logPath last.
         */
        public String ToString() {
            String cfg = "";
            
            cfg += ( "enable:" + ( enable ? "true" : "false") );
            cfg += ( ",logcat:" + ( logcat ? "true" : "false") );
            cfg += ( ",level:" + level );
            cfg += ( ",singleThread:" + ( singleThread ? "true" : "false") );
            cfg += ( ",maxBytes:" + maxBytes );
            cfg += ( ",uploadInterval:" + uploadInterval );
            cfg += ( ",logPath:" + logPath );
            
            return cfg;
        }

        public boolean isEnable() {
            return enable;
        }
    }
    
    
    
    
    /**
     * Checks for the same injected file that the no-argument Config constructor reads.
     */
    public static boolean HasInjectConfgFile() {
        return PathUtils.Inject.isExistConfigFile(HMRTC_LOG_V1_CFG_FILENAME);
    }
    
    private Config mConfig;
    private LogApi.LogSink mLogcat;

	private LogMemSink mLogMemSink;

    private String mDefaultLogPath;


	/**
	 * 使用给定配置初始化，日志写入文件；日志路径不含目录时放到 defaultLogPath 下。
	 */
	public WebrtcLoggableHelp(Config config, String defaultLogPath) {
        mDefaultLogPath = defaultLogPath;
	    // The given Config is kept, not copied, so the path changes below also show up in the
	    // caller's object.
	    mConfig = config;
	    
	    // An empty path becomes the path PathUtils.Inject.getConfigFilePath gives for hm_rtc.log.
	    // A bare name with no separator goes under defaultLogPath, with a separator added only
	    // when missing: "a.log" with "/data/logs" gives "/data/logs/a.log". With a null
	    // defaultLogPath the bare name stays as is.
	    if (  TextUtils.isEmpty(mConfig.logPath) ) {
	       mConfig.logPath = PathUtils.Inject.getConfigFilePath("hm_rtc.log");
	    } 
	    else if ( mConfig.logPath.indexOf( File.separator ) == -1 && mDefaultLogPath != null ) {
	        
	        if (  mDefaultLogPath.endsWith(File.separator)  ) {
	            mConfig.logPath = mDefaultLogPath + mConfig.logPath;
	        }
	        else {
	            mConfig.logPath = mDefaultLogPath + File.separator +   mConfig.logPath;
	        }
            
	    }
	    initializte();
	}
	
	/**
	 * The string argument is used as the log path; all other settings come from the default config
	 * string, so when its enable:false is read as false, level is 0, logcat is off and maxBytes is
	 * 0.
	 */
	public WebrtcLoggableHelp( String cfg ) {
	       mConfig = new Config( HMRTC_LOG_V1_DEFAULT_CFG );
	       mConfig.logPath = cfg;
	       initializte();
	}
	
	public WebrtcLoggableHelp( String cfg , int maxBytes ) {
	       mConfig = new Config( HMRTC_LOG_V1_DEFAULT_CFG );
	       mConfig.logPath = cfg;
	       // Only the size limit differs from the one-argument constructor.
	       mConfig.maxBytes = maxBytes;
	       initializte();
	}
	
	private void initializte() {
        if ( mConfig == null ) {
            Log.e(TAG, " initializte fail!  config is null" );
            return ;
        }
	    
	    
	    // Created on every call, but registered only through EnableLogcat.
	    mLogcat = new LogCatSink();

	    // If LogApi refuses to start, it is terminated and started once more with the same
	    // setting.
	    if ( !LogApi.initializate(mConfig.singleThread) ) {
	        Log.e(TAG, " reinitializte..." );
	        LogApi.terminate();
	        LogApi.initializate(mConfig.singleThread);
	    }
	    LogApi.setLevel(mConfig.level);
	    // Sinks are added only when LogApi has none, so a later helper reuses the sinks already
	    // registered; a failure to open the file sink is only logged.
	    if (LogApi.getSinkCount() == 0) {
    	    try {
    	        LogApi.LogSink sink = new LogFileSink(mConfig.logPath, mConfig.maxBytes , null);
    	        LogApi.registerSink(sink);
    	    }
    	    catch (Exception ex) {
    	        Log.w(TAG, "log file exception. " + ex.toString());
    	    }
	    }
	    EnableLogcat(mConfig.logcat);    
	    // The banner is written after the sinks are registered, so it reaches the log file and,
	    // when enabled, logcat.
	    LogApi.e("^_^","   ");
	    LogApi.e("^_^","************************************* WebrtcLoggableHelp start ************************************************");
	    LogApi.e("^_^", "   ");
	}
	
	/**
	 * Maps WebRTC severities to LogApi levels: verbose 0, info 2, warning 3, error 4, and any
	 * other severity 0.
	 */
	private int toLogApiLevel( Severity webrtcLevel  ) {
	    if ( Severity.LS_VERBOSE == webrtcLevel ) {
	        return 0;
	    }
	    else if ( Severity.LS_INFO == webrtcLevel ) {
            return 2;
        }
	    else if ( Severity.LS_WARNING == webrtcLevel) {
            return 3;
        }
	    else if ( Severity.LS_ERROR == webrtcLevel ) {
            return 4;
        }
	    else{
	        return 0;
	    }
	}
	
	/**
	 * The reverse of toLogApiLevel; levels it does not list, such as 1 from the debug config
	 * string, become LS_VERBOSE.
	 */
	private Severity toWebrtcLogLevel( int level ) {
        if ( 0 == level ) {
            return Severity.LS_VERBOSE;
        }
        else if ( 2 == level ) {
            return Severity.LS_INFO;
        }
        else if ( 3 == level) {
            return Severity.LS_WARNING;
        }
        else if ( 4 == level ) {
            return Severity.LS_ERROR;
        }
        else{
            return Severity.LS_VERBOSE;
        }
    }
	
    public void EnableLogcat( boolean enable ) {       
        // Unregistering first keeps repeated calls from adding the logcat sink twice; it is added
        // back only when enabling and the sink exists.
        LogApi.unregisterSink(mLogcat);
        if ( enable && mLogcat != null ) {
            LogApi.registerSink(mLogcat);
            LogApi.e("","enable logcat...");
        }
    }
    
    public void close() {
        LogApi.e("^_^","************************************* WebrtcLoggableHelp stop************************************************");
        // LogApi is shared through static calls, so this stops it for every caller, not only this
        // helper.
        LogApi.terminate();
    }

    @Override
    public void onLogMessage(String msg, Severity sev, String tag) {
        // Each WebRTC severity goes to the matching LogApi call; LS_NONE is dropped, and any other
        // severity is logged as verbose.
        if ( Severity.LS_VERBOSE == sev ) {
            LogApi.v(tag, msg);
        }
        else if ( Severity.LS_INFO == sev ) {
            LogApi.i(tag, msg);
        }
        else if ( Severity.LS_WARNING == sev) {
            LogApi.w(tag, msg);
        }
        else if ( Severity.LS_ERROR == sev ) {
            LogApi.e(tag, msg);
        }
        else if ( Severity.LS_NONE != sev ){
            LogApi.v(tag, msg);
        }
    }

    public Severity getLevel() {
        return toWebrtcLogLevel( mConfig.level );
    }
    public static void DispatchCommand( String cfg  ) {
           
    }
	public void setLogMemSinkCB(LogUploadCallBack callBack) {

        // The memory sink exists only after the constructor taking tags registered it while LogApi
        // had no sinks; otherwise the callback is ignored.
        if (mLogMemSink == null) {
            return;
        }
        mLogMemSink.setUploadLogCB(callBack);
    }
	/**
	 * 使用内存日志初始化，日志压缩后通过回调上传。
	 * 
	 * @param tags
	 *            传给 LogApi 的标签列表。
	 */
	public WebrtcLoggableHelp(Config config, String defaultLogPath, String[] tags) {
	
		mDefaultLogPath = defaultLogPath;
		mConfig = config;

		// The log path is resolved the same way as in the file constructor.
		if (TextUtils.isEmpty(mConfig.logPath)) {
			mConfig.logPath = PathUtils.Inject.getConfigFilePath("hm_rtc.log");
		}else if (mConfig.logPath.indexOf(File.separator) == -1 && mDefaultLogPath != null) {

			if (mDefaultLogPath.endsWith(File.separator)) {
				mConfig.logPath = mDefaultLogPath + mConfig.logPath;

			} else {
				mConfig.logPath = mDefaultLogPath + File.separator + mConfig.logPath;
			}
		}

		initializte(tags);
	}
	private void initializte(String[] tags) {
		if (mConfig == null) {
			Log.e(TAG, " initializte fail!  config is null");
			return;
		}

		// The size, the upload interval and the tags are passed to LogApi along with the
		// single-thread flag; if LogApi refuses to start, it is terminated and retried once.
		if (!LogApi.initializate(mConfig.singleThread, mConfig.maxBytes, mConfig.uploadInterval, tags)) {
			Log.e(TAG, " reinitializte...");
			LogApi.terminate();
			LogApi.initializate(mConfig.singleThread, mConfig.maxBytes, mConfig.uploadInterval, tags);
		}
		LogApi.setLevel(mConfig.level);

		if (LogApi.getSinkCount() == 0) {
			try {
				// LogMemSink replaces a maxBytes outside 4 KiB to 1 MiB with 1 MiB, so the
				// 10,000,000 default from extractValue becomes 1,048,576.
				mLogMemSink = new LogMemSink(mConfig.maxBytes);
				LogApi.registerSink(mLogMemSink);
			} catch (Exception ex) {
				Log.w(TAG, "log file exception. " + ex.toString());
			}
		}

		// This path registers no logcat sink, so the banner goes only to sinks LogApi already
		// holds, such as the memory sink.
		LogApi.e(TAG, "   ");
		LogApi.e(TAG, "************************************* WebrtcLoggableHelp start ************************************************");
		LogApi.e(TAG, "   ");
	}

}
