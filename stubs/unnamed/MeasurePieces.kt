/*
 * Stand-ins for the unidentified measure delegate DelegatingLayout forwards to and its four
 * argument types, kept as data; nothing is measured.
 */
package unnamed

class MeasureDelegate {
    fun measure(input: MeasureInput?, scope: MeasureScope?, constraints: MeasureConstraints?, resultHolder: MeasureResultHolder?) {
    }
}

interface MeasureInput

interface MeasureScope

interface MeasureConstraints

interface MeasureResultHolder
