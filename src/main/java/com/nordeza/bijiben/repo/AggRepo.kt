/*
 * Gives BijibenRepo a second name; AggRepo and BijibenRepo are the same class, so either name can
 * be used anywhere.
 */
package com.nordeza.bijiben.repo

typealias AggRepo = BijibenRepo
