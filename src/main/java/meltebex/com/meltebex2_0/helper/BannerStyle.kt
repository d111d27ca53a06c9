/*
 * Banner event kinds; BannerStyler maps each one to a haptic feedback pattern.
 */
package meltebex.com.meltebex2_0.helper

enum class BannerStyle {
	Slider,
	Success,
	Failure,
	Locked,
	Unlocked,
	NumberPress,
	Error
}
