// Stand-in for kotlinx.coroutines' parent-job type that a child handle reports to: only what app.core's files use.
package app.core

interface ParentJob
