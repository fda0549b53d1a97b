/*
 * Thirteen ordered constants; declaration order fixes ordinals, EmployeeIdentifier 0 through
 * DepartmentName 12.
 */
package com.gardelio.timecard.loader.enumeration;

public enum CMTTokenIndex {

	EmployeeIdentifier
	, LastName
	, FirstName
	, EventDuration
	, EventDate
	, EventDayOfWeek
	, EventType
	, ProjectID
	, ProjectName
	, LaborCategoryID
	, LaborCategoryName
	, DepartmentID
	, DepartmentName
}
