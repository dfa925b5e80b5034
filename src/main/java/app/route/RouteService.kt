/*
 * Subclass of BaseService that adds no members of its own.
 */
package app.route

import app.service.base.BaseService

class RouteService : BaseService()
