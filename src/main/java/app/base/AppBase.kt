/*
 * Declares an empty class whose only behavior is the data-binding change notification it inherits
 * from BaseObservable.
 */
package app.base

class AppBase : androidx.databinding.BaseObservable()
