package lantevik

// 新手引导回调接口
interface TipsCallback {
    // 新手引导界面消失的时候会回调这个接口，
    // result = true表示是时间到了自动隐藏的，或者不需要显示新手引导；
    // result = false表示是手动关闭的
    fun onResult(result: Boolean)
}
