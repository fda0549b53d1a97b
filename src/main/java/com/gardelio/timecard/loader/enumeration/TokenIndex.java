/*
 * Fifteen constants whose ordinals follow declaration order, EmployeeIdentifier 0 through
 * HourlyRate 14.
 */
package com.gardelio.timecard.loader.enumeration;

public enum TokenIndex {
	
	EmployeeIdentifier,
	FirstName,
	LastName,
	EventDate,
	PayType,
	RegularDuration,
	UnpaidDuration,
	TotalPaidDuration,
	ProjectID,
	ProjectName,
	LaborCategoryID,
	LaborCategoryName,
	DepartmentID,
	DepartmentName,
	HourlyRate
}
