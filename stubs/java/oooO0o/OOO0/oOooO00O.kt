// Stand-in: the tree's obfuscated name for kotlinx.coroutines' Job.
package oooO0o.OOO0

typealias oOooO00O = kotlinx.coroutines.Job
