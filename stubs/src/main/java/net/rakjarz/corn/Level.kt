// Stand-in for net.rakjarz.corn.Level (not served): the severity of a Corn log entry.
package net.rakjarz.corn

enum class Level { VERBOSE, DEBUG, INFO, WARN, ERROR }
