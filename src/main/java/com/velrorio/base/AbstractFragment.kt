/*
 * Empty abstract base over SupportFragment for app fragments to extend.
 */
package com.velrorio.base

import me.yokeyword.fragmentation.SupportFragment

abstract class AbstractFragment : SupportFragment()
